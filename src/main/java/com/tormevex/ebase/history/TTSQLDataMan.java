/*
 * Keeps a history of viewed items in the history_tata_acticle table, each stored as a
 * Gson-serialized TataActicle keyed by id and type. The save methods map a source object into a
 * TataActicle and pass it to a background thread. That thread inserts the item unless it matches
 * the first row in id-descending order. Readers page through rows by offset and decode them with
 * parseRow. Each call opens a fresh writable context, because every query or argument-bound
 * execute closes the database.
 */
package com.tormevex.ebase.history;

import com.tormevex.base.ETMan;
import com.tormevex.base.http.ThreadHelper;
import com.tormevex.base.util.TimeUtil;
import com.tormevex.ebase.data.BaikeActicle;
import com.tormevex.ebase.data.Book;
import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.ReadArticle;
import com.tormevex.ebase.data.TataActicle;

import java.util.ArrayList;
import java.util.List;

/**
 *  历史记录管理
 *  存放读了，听了、浏览的记录
 */
public class TTSQLDataMan extends DbSupport {
    public static TTSQLDataMan instance = null;

    /**
     * The first call creates the shared instance and makes sure the history table exists.
     */
    public static TTSQLDataMan getInstance(){
        if(instance == null){
            instance = new TTSQLDataMan();
            instance.ensureTable();
        }
        return instance;
    }

    public void ensureTable(){
        try{
            // A failing probe query is taken to mean the table is missing, so the catch block
            // creates it.
            openWritableContext().query("select id from history_tata_acticle limit 1",new String[0]);
        }catch(Exception ex){
            openWritableContext().execute("create table history_tata_acticle(id bigint auto_increment,uuId varchar(50),time bigint(20),content text, primary key(id));");
        }
    }

    public void clearAll() {
        synchronized (this) {
            openWritableContext().executeWithArgs("delete from history_tata_acticle", new String[0]);
        }
    }

    /**
     * Matches the stored time string exactly, as saveIfChanged writes it in milliseconds.
     */
    public void deleteByTime(String time){
        synchronized (this) {
            openWritableContext().executeWithArgs("delete from history_tata_acticle where time = ?", new String[]{time});
        }
    }

    public TataActicle getLatest() {
        TataActicle acticle;
        synchronized (this) {
            // Takes the first row in id-descending order; returns null when the table is empty.
            List<TataActicle> arr = this.queryPage(0, 1);
            if (arr.size() <= 0) {
                return null;
            }
            acticle = arr.get(0);
        }
        return acticle;
    }

    public TataActicle parseRow(String[] row) {
        TataActicle w;
        synchronized (this) {
            // Row columns follow the select order id, time, uuId, content, so index 3 is the JSON
            // and index 1 is the saved time.
            String value = row[3];
            w = ETMan.getMananger().getGson().fromJson(value, TataActicle.class);
            try {
                // A time that does not parse leaves whatever createTime the JSON carried.
                w.setCreateTime(Long.parseLong(row[1]));
            }catch(NumberFormatException ex){

            }
        }
        return w;
    }

    public List<TataActicle> queryPage(int page, int size) {
        List<TataActicle> result = new ArrayList<TataActicle>();
        synchronized (this) {
            // page is a row offset, not a page number: queryPage(20, 10) reads rows 21 to 30.
            List<String[]> arr = openWritableContext().query("select id,time,uuId,content  from history_tata_acticle order by id desc limit " + page + "," + size, new String[0]);
            for (String[] row : arr) {
                try {
                    // Rows that fail to decode are dropped, so the list can be shorter than size.
                    result.add(this.parseRow(row));
                } catch (Exception ex) {

                }
            }
        }
        return result;
    }

    public List<TataActicle> queryPageWithDates(int page, int size) {
        List<TataActicle> result = new ArrayList<TataActicle>();
        synchronized (this) {
            List<String[]> arr = openWritableContext().query("select id,time,uuId,content  from history_tata_acticle order by id desc limit " + page + "," + size, new String[0]);
            String lastDate = "";
            for (String[] row : arr) {
                try {
                    TataActicle ca = this.parseRow(row);
                    String date = TimeUtil.getDate(ca.getCreateTime());
                    // Adds a header entry, titled with the date and given id -2, whenever the date
                    // changes. For example, rows dated D1, D1, D2 become header D1, two items,
                    // header D2, one item.
                    if(!lastDate.equalsIgnoreCase(date)){
                        TataActicle ca0 = new TataActicle();
                        ca0.setTitle(date);
                        ca0.setId(-2);
                        // Headers count toward neither the offset nor size, so the result can be
                        // longer than size.
                        result.add(ca0);
                        lastDate = date;
                    }
                    result.add(ca);
                } catch (Exception ex) {

                }
            }
        }
        return result;
    }

    public List<TataActicle> queryByIds(List<String> ids){
        List<TataActicle> arr = new ArrayList<TataActicle>();
        synchronized (this){
            // An empty id list returns an empty list without querying.
            if(ids.size() < 1){
                return arr;
            }
            // one bound placeholder per id
            StringBuffer s = new StringBuffer("?");
            // With three ids this gives "?,?,?", because the first mark comes from the initial
            // buffer.
            for (int i = 1; i < ids.size(); i++) {
                s.append(",?");
            }
            // Ids are matched against the stored uuId key, so callers pass strings built from id,
            // "#" and type.
            List<String[]> rows = openWritableContext().query("select id,time,uuId,content  from history_tata_acticle where  uuId in ("
                    + s + ")", ids.toArray(new String[0]));
            List<TataActicle> ll = new ArrayList<TataActicle>();
            for (String[] row : rows) {
                try {
                    ll.add(this.parseRow(row));
                } catch (Exception ex) {
                }
            }
            return ll;
        }
    }

    public void saveIfChanged(TataActicle acticle){
        synchronized (this) {
            TataActicle my = this.getLatest();
            // Both keys join id and type with "#". With no stored row the key is empty and cannot
            // match, so the first save always inserts.
            String url1 = my == null ? "" : my.getId()+""+"#"+my.getType();
            String url2 = acticle.getId()+""+"#"+acticle.getType();
            // Only consecutive repeats are skipped: viewing A, then B, then A again stores three
            // rows.
            if (!url1.equalsIgnoreCase(url2)) {
                String content = ETMan.getMananger().getGson().toJson(acticle);
                // time holds System.currentTimeMillis as text, which parseRow reads back into
                // createTime.
                openWritableContext().executeWithArgs("insert into history_tata_acticle(uuId,time ,content) values(?,?,?)", new String[]{acticle.getId()+""+"#"+acticle.getType(),
                        System.currentTimeMillis() + "", content});
            }
        }
    }

    public void saveBaike(BaikeActicle baike) {
        TataActicle acticle = new TataActicle();
        acticle.setTitle(baike.getTitle());
        acticle.setId(baike.getId());
        acticle.setImgUrl(baike.getImgUrl());
        acticle.setTarget(baike);
        // Baike entries get a fixed subtitle rather than one taken from the source.
        acticle.setSubtitle("百科");
        acticle.setType(TataActicle.TYPE_BAIKE);
        this.saveAsync(acticle);
    }

    public void saveBook(Book book) {
        TataActicle acticle = new TataActicle();
        acticle.setTitle(book.getTitle());
        acticle.setId(book.getId());
        acticle.setImgUrl(book.getMainImage());
        acticle.setTarget(book);
        acticle.setSubtitle(book.getSubtitle());
        acticle.setTypeName(book.getCategory());
        acticle.setType(TataActicle.TYPE_BOOK);
        this.saveAsync(acticle);
    }

    public void saveListen(ListenActicle listenActicle){
        // ListenActicle does its own conversion before the shared async save.
        this.saveAsync(listenActicle.toTataActicle());
    }

    public void saveRadio(Radio radio){
        TataActicle acticle = new TataActicle();
        acticle.setTitle(radio.getName());
        acticle.setId(radio.getId());
        acticle.setImgUrl(radio.getImgUrl());
        acticle.setTarget(radio);
        acticle.setSubtitle(radio.getRemark());
        acticle.setType(TataActicle.TYPE_RADIO);
        this.saveAsync(acticle);
    }

    public void saveRead(ReadArticle readArticle){
        TataActicle acticle = new TataActicle();
        acticle.setTitle(readArticle.getTitle());
        acticle.setId(readArticle.getId());
        acticle.setImgUrl(readArticle.getImgUrl());
        acticle.setTarget(readArticle);
        acticle.setType(TataActicle.TYPE_READ);
        acticle.setMp3Url(readArticle.getMp3Url());
        acticle.setFeaturedStatus(readArticle.isFeaturedStatus());
        acticle.setFeaturedData(readArticle.getFeaturedData());
        this.saveAsync(acticle);
    }

    /**
     * Returns at once; the insert runs on a ThreadHelper background thread, and the lock in
     * saveIfChanged orders it against the other readers and writers of this instance.
     */
    public void saveAsync(final TataActicle acticle){
        ThreadHelper.run(new ThreadHelper.BackThreadListener() {
            @Override
            public void background() {
                saveIfChanged(acticle);
            }
        });
    }

}
