package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Author list of the find-book page; SourceBean is one author, nested in a book as
 * FindBookActivleMenu.SourceBean.engBookAuthorVo and filled with it by Gson.
 */
@Keep
public class FindAuthorActivleMenu implements Serializable {
    @Keep
    public static class SourceBean implements Serializable {
        @Expose
        private Long id;
        @Expose
        private String name;
        @Expose
        private String enName;
        @Expose
        private String imgUrl;
        @Expose
        private String intro;
        @Expose
        private String nationality;
        @Expose
        private Long bookNum;
    }
}
