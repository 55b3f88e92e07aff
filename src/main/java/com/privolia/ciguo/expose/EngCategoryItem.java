/*
 * Holds one category entry with its id, category name and code, its own code, names, subtitle,
 * status, an idx number and an ids string; every field goes through plain getters and setters that
 * store values as given, with no checks or conversion.
 */
package com.privolia.ciguo.expose;

public class EngCategoryItem {

    /**
     * id, status and idx start at 0, which matches Java's default for these primitive types, so an
     * entry that was never filled in reads 0 for them rather than null.
     */
    private long id = 0;
    private String category;
    private String categoryCode;
    private String code;
    private String name;
    private String enName;
    private String subtitle;
    private int status = 0;
    private int idx = 0;
    private String ids;

    public String getCategory() {
        return category;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCode() {
        return code;
    }

    public String getEnName() {
        return enName;
    }

    public long getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Any int is accepted here, including negatives, and nothing in this class orders entries by
     * it.
     */
    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
