package com.privolia.ciguo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privolia.ciguo.databinding.ActivityBookListAllBindingImpl;
import com.privolia.ciguo.databinding.ActivityExportPdfBindingImpl;
import com.privolia.ciguo.databinding.ActivityMainBindingImpl;
import com.privolia.ciguo.databinding.ActivityMyNoteBindingImpl;
import com.privolia.ciguo.databinding.ActivityPushMessageDetailBindingImpl;
import com.privolia.ciguo.databinding.ActivityWordExportTxtPreviewBindingImpl;
import com.privolia.ciguo.databinding.ActivityWordPrintPreviewBindingImpl;
import com.privolia.ciguo.databinding.DialogConfirmBackBindingImpl;
import com.privolia.ciguo.databinding.DialogWordExplainSettingBindingImpl;
import com.privolia.ciguo.databinding.FragmentArticleSearchResultBindingImpl;
import com.privolia.ciguo.databinding.FragmentBookShelfBindingImpl;
import com.privolia.ciguo.databinding.FragmentCollectionSearchResultBindingImpl;
import com.privolia.ciguo.databinding.FragmentForeignPublicationsSearchResultBindingImpl;
import com.privolia.ciguo.databinding.FragmentHomeLayoutBindingImpl;
import com.privolia.ciguo.databinding.FragmentLazyreadBookMallBindingImpl;
import com.privolia.ciguo.databinding.FragmentNoteMarkBindingImpl;
import com.privolia.ciguo.databinding.FragmentUnderlineMarkBindingImpl;
import com.privolia.ciguo.databinding.FragmentWordExportTypeSelectBindingImpl;
import com.privolia.ciguo.databinding.ItemHomeRecommendOtherBindingImpl;
import com.privolia.ciguo.databinding.ItemNoteMarkCardBindingImpl;
import com.privolia.ciguo.databinding.LazyreadClassifyReadingTitleItemBindingImpl;
import com.privolia.ciguo.databinding.LazyreadPopularNovelBindingImpl;
import com.privolia.ciguo.databinding.LazyreadPopularNovelItemBindingImpl;
import com.privolia.ciguo.databinding.LazyreadSelectedBookBindingImpl;
import com.privolia.ciguo.databinding.LazyreadSelectedBookAllItemBindingImpl;
import com.privolia.ciguo.databinding.LazyreadSelectedBookItemBindingImpl;
import com.privolia.ciguo.databinding.LazyreadWeeklyGoodBookBindingImpl;
import com.privolia.ciguo.databinding.LazyreadWeeklyGoodBookItemBindingImpl;
import com.privolia.ciguo.databinding.ListenNewsBigImageLayoutBindingImpl;
import com.privolia.ciguo.databinding.ListenNewsLayoutBindingImpl;
import com.privolia.ciguo.databinding.PaperMenuDetailLayoutBindingImpl;
import com.privolia.ciguo.databinding.TabhomeBindingImpl;
import com.privolia.ciguo.databinding.WoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app module's data-binding layouts to their binding classes. Layouts it does not know get
 * null. history_tata_acticle and item_underline_mark_card have a binding class but no Impl, so they
 * are not mapped here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBOOKLISTALL = 1;

  private static final int LAYOUT_ACTIVITYEXPORTPDF = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMYNOTE = 4;

  private static final int LAYOUT_ACTIVITYPUSHMESSAGEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYWORDEXPORTTXTPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYWORDPRINTPREVIEW = 7;

  private static final int LAYOUT_DIALOGCONFIRMBACK = 8;

  private static final int LAYOUT_DIALOGWORDEXPLAINSETTING = 9;

  private static final int LAYOUT_FRAGMENTARTICLESEARCHRESULT = 10;

  private static final int LAYOUT_FRAGMENTBOOKSHELF = 11;

  private static final int LAYOUT_FRAGMENTCOLLECTIONSEARCHRESULT = 12;

  private static final int LAYOUT_FRAGMENTFOREIGNPUBLICATIONSSEARCHRESULT = 13;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 14;

  private static final int LAYOUT_FRAGMENTLAZYREADBOOKMALL = 15;

  private static final int LAYOUT_FRAGMENTNOTEMARK = 16;

  private static final int LAYOUT_FRAGMENTUNDERLINEMARK = 17;

  private static final int LAYOUT_FRAGMENTWORDEXPORTTYPESELECT = 18;

  private static final int LAYOUT_ITEMHOMERECOMMENDOTHER = 19;

  private static final int LAYOUT_ITEMNOTEMARKCARD = 20;

  private static final int LAYOUT_LAZYREADCLASSIFYREADINGTITLEITEM = 21;

  private static final int LAYOUT_LAZYREADPOPULARNOVEL = 22;

  private static final int LAYOUT_LAZYREADPOPULARNOVELITEM = 23;

  private static final int LAYOUT_LAZYREADSELECTEDBOOK = 24;

  private static final int LAYOUT_LAZYREADSELECTEDBOOKALLITEM = 25;

  private static final int LAYOUT_LAZYREADSELECTEDBOOKITEM = 26;

  private static final int LAYOUT_LAZYREADWEEKLYGOODBOOK = 27;

  private static final int LAYOUT_LAZYREADWEEKLYGOODBOOKITEM = 28;

  private static final int LAYOUT_LISTENNEWSBIGIMAGELAYOUT = 29;

  private static final int LAYOUT_LISTENNEWSLAYOUT = 30;

  private static final int LAYOUT_PAPERMENUDETAILLAYOUT = 31;

  private static final int LAYOUT_TABHOME = 32;

  private static final int LAYOUT_WO = 33;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.activity_book_list_all, LAYOUT_ACTIVITYBOOKLISTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.activity_export_pdf, LAYOUT_ACTIVITYEXPORTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.activity_my_note, LAYOUT_ACTIVITYMYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.activity_push_message_detail, LAYOUT_ACTIVITYPUSHMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.activity_word_export_txt_preview, LAYOUT_ACTIVITYWORDEXPORTTXTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.activity_word_print_preview, LAYOUT_ACTIVITYWORDPRINTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.dialog_confirm_back, LAYOUT_DIALOGCONFIRMBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.dialog_word_explain_setting, LAYOUT_DIALOGWORDEXPLAINSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_article_search_result, LAYOUT_FRAGMENTARTICLESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_book_shelf, LAYOUT_FRAGMENTBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_collection_search_result, LAYOUT_FRAGMENTCOLLECTIONSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_foreign_publications_search_result, LAYOUT_FRAGMENTFOREIGNPUBLICATIONSSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_lazyread_book_mall, LAYOUT_FRAGMENTLAZYREADBOOKMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_note_mark, LAYOUT_FRAGMENTNOTEMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_underline_mark, LAYOUT_FRAGMENTUNDERLINEMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.fragment_word_export_type_select, LAYOUT_FRAGMENTWORDEXPORTTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.item_home_recommend_other, LAYOUT_ITEMHOMERECOMMENDOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.item_note_mark_card, LAYOUT_ITEMNOTEMARKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_classify_reading_title_item, LAYOUT_LAZYREADCLASSIFYREADINGTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_popular_novel, LAYOUT_LAZYREADPOPULARNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_popular_novel_item, LAYOUT_LAZYREADPOPULARNOVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_selected_book, LAYOUT_LAZYREADSELECTEDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_selected_book_all_item, LAYOUT_LAZYREADSELECTEDBOOKALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_selected_book_item, LAYOUT_LAZYREADSELECTEDBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_weekly_good_book, LAYOUT_LAZYREADWEEKLYGOODBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.lazyread_weekly_good_book_item, LAYOUT_LAZYREADWEEKLYGOODBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.listen_news_big_image_layout, LAYOUT_LISTENNEWSBIGIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.listen_news_layout, LAYOUT_LISTENNEWSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.paper_menu_detail_layout, LAYOUT_PAPERMENUDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.tabhome, LAYOUT_TABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.privolia.ciguo.R.layout.wo, LAYOUT_WO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKLISTALL: {
          if ("layout/activity_book_list_all_0".equals(tag)) {
            return new ActivityBookListAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_list_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORTPDF: {
          if ("layout/activity_export_pdf_0".equals(tag)) {
            return new ActivityExportPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYNOTE: {
          if ("layout/activity_my_note_0".equals(tag)) {
            return new ActivityMyNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHMESSAGEDETAIL: {
          if ("layout/activity_push_message_detail_0".equals(tag)) {
            return new ActivityPushMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDEXPORTTXTPREVIEW: {
          if ("layout/activity_word_export_txt_preview_0".equals(tag)) {
            return new ActivityWordExportTxtPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_export_txt_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDPRINTPREVIEW: {
          if ("layout/activity_word_print_preview_0".equals(tag)) {
            return new ActivityWordPrintPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_print_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMBACK: {
          if ("layout/dialog_confirm_back_0".equals(tag)) {
            return new DialogConfirmBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_back is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDEXPLAINSETTING: {
          if ("layout/dialog_word_explain_setting_0".equals(tag)) {
            return new DialogWordExplainSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_word_explain_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLESEARCHRESULT: {
          if ("layout/fragment_article_search_result_0".equals(tag)) {
            return new FragmentArticleSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSHELF: {
          if ("layout/fragment_book_shelf_0".equals(tag)) {
            return new FragmentBookShelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_shelf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONSEARCHRESULT: {
          if ("layout/fragment_collection_search_result_0".equals(tag)) {
            return new FragmentCollectionSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOREIGNPUBLICATIONSSEARCHRESULT: {
          if ("layout/fragment_foreign_publications_search_result_0".equals(tag)) {
            return new FragmentForeignPublicationsSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_foreign_publications_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELAYOUT: {
          if ("layout/fragment_home_layout_0".equals(tag)) {
            return new FragmentHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAZYREADBOOKMALL: {
          if ("layout/fragment_lazyread_book_mall_0".equals(tag)) {
            return new FragmentLazyreadBookMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lazyread_book_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTEMARK: {
          if ("layout/fragment_note_mark_0".equals(tag)) {
            return new FragmentNoteMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNDERLINEMARK: {
          if ("layout/fragment_underline_mark_0".equals(tag)) {
            return new FragmentUnderlineMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_underline_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORDEXPORTTYPESELECT: {
          if ("layout/fragment_word_export_type_select_0".equals(tag)) {
            return new FragmentWordExportTypeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_word_export_type_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMERECOMMENDOTHER: {
          if ("layout/item_home_recommend_other_0".equals(tag)) {
            return new ItemHomeRecommendOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_recommend_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTEMARKCARD: {
          if ("layout/item_note_mark_card_0".equals(tag)) {
            return new ItemNoteMarkCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_note_mark_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADCLASSIFYREADINGTITLEITEM: {
          if ("layout/lazyread_classify_reading_title_item_0".equals(tag)) {
            return new LazyreadClassifyReadingTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_classify_reading_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADPOPULARNOVEL: {
          if ("layout/lazyread_popular_novel_0".equals(tag)) {
            return new LazyreadPopularNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_popular_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADPOPULARNOVELITEM: {
          if ("layout/lazyread_popular_novel_item_0".equals(tag)) {
            return new LazyreadPopularNovelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_popular_novel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADSELECTEDBOOK: {
          if ("layout/lazyread_selected_book_0".equals(tag)) {
            return new LazyreadSelectedBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_selected_book is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADSELECTEDBOOKALLITEM: {
          if ("layout/lazyread_selected_book_all_item_0".equals(tag)) {
            return new LazyreadSelectedBookAllItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_selected_book_all_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADSELECTEDBOOKITEM: {
          if ("layout/lazyread_selected_book_item_0".equals(tag)) {
            return new LazyreadSelectedBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_selected_book_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADWEEKLYGOODBOOK: {
          if ("layout/lazyread_weekly_good_book_0".equals(tag)) {
            return new LazyreadWeeklyGoodBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_weekly_good_book is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYREADWEEKLYGOODBOOKITEM: {
          if ("layout/lazyread_weekly_good_book_item_0".equals(tag)) {
            return new LazyreadWeeklyGoodBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazyread_weekly_good_book_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTENNEWSBIGIMAGELAYOUT: {
          if ("layout/listen_news_big_image_layout_0".equals(tag)) {
            return new ListenNewsBigImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listen_news_big_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTENNEWSLAYOUT: {
          if ("layout/listen_news_layout_0".equals(tag)) {
            return new ListenNewsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listen_news_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAPERMENUDETAILLAYOUT: {
          if ("layout/paper_menu_detail_layout_0".equals(tag)) {
            return new PaperMenuDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paper_menu_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TABHOME: {
          if ("layout/tabhome_0".equals(tag)) {
            return new TabhomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabhome is invalid. Received: " + tag);
        }
        case  LAYOUT_WO: {
          if ("layout/wo_0".equals(tag)) {
            return new WoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormevex.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      sKeys.put("layout/activity_book_list_all_0", com.privolia.ciguo.R.layout.activity_book_list_all);
      sKeys.put("layout/activity_export_pdf_0", com.privolia.ciguo.R.layout.activity_export_pdf);
      sKeys.put("layout/activity_main_0", com.privolia.ciguo.R.layout.activity_main);
      sKeys.put("layout/activity_my_note_0", com.privolia.ciguo.R.layout.activity_my_note);
      sKeys.put("layout/activity_push_message_detail_0", com.privolia.ciguo.R.layout.activity_push_message_detail);
      sKeys.put("layout/activity_word_export_txt_preview_0", com.privolia.ciguo.R.layout.activity_word_export_txt_preview);
      sKeys.put("layout/activity_word_print_preview_0", com.privolia.ciguo.R.layout.activity_word_print_preview);
      sKeys.put("layout/dialog_confirm_back_0", com.privolia.ciguo.R.layout.dialog_confirm_back);
      sKeys.put("layout/dialog_word_explain_setting_0", com.privolia.ciguo.R.layout.dialog_word_explain_setting);
      sKeys.put("layout/fragment_article_search_result_0", com.privolia.ciguo.R.layout.fragment_article_search_result);
      sKeys.put("layout/fragment_book_shelf_0", com.privolia.ciguo.R.layout.fragment_book_shelf);
      sKeys.put("layout/fragment_collection_search_result_0", com.privolia.ciguo.R.layout.fragment_collection_search_result);
      sKeys.put("layout/fragment_foreign_publications_search_result_0", com.privolia.ciguo.R.layout.fragment_foreign_publications_search_result);
      sKeys.put("layout/fragment_home_layout_0", com.privolia.ciguo.R.layout.fragment_home_layout);
      sKeys.put("layout/fragment_lazyread_book_mall_0", com.privolia.ciguo.R.layout.fragment_lazyread_book_mall);
      sKeys.put("layout/fragment_note_mark_0", com.privolia.ciguo.R.layout.fragment_note_mark);
      sKeys.put("layout/fragment_underline_mark_0", com.privolia.ciguo.R.layout.fragment_underline_mark);
      sKeys.put("layout/fragment_word_export_type_select_0", com.privolia.ciguo.R.layout.fragment_word_export_type_select);
      sKeys.put("layout/item_home_recommend_other_0", com.privolia.ciguo.R.layout.item_home_recommend_other);
      sKeys.put("layout/item_note_mark_card_0", com.privolia.ciguo.R.layout.item_note_mark_card);
      sKeys.put("layout/lazyread_classify_reading_title_item_0", com.privolia.ciguo.R.layout.lazyread_classify_reading_title_item);
      sKeys.put("layout/lazyread_popular_novel_0", com.privolia.ciguo.R.layout.lazyread_popular_novel);
      sKeys.put("layout/lazyread_popular_novel_item_0", com.privolia.ciguo.R.layout.lazyread_popular_novel_item);
      sKeys.put("layout/lazyread_selected_book_0", com.privolia.ciguo.R.layout.lazyread_selected_book);
      sKeys.put("layout/lazyread_selected_book_all_item_0", com.privolia.ciguo.R.layout.lazyread_selected_book_all_item);
      sKeys.put("layout/lazyread_selected_book_item_0", com.privolia.ciguo.R.layout.lazyread_selected_book_item);
      sKeys.put("layout/lazyread_weekly_good_book_0", com.privolia.ciguo.R.layout.lazyread_weekly_good_book);
      sKeys.put("layout/lazyread_weekly_good_book_item_0", com.privolia.ciguo.R.layout.lazyread_weekly_good_book_item);
      sKeys.put("layout/listen_news_big_image_layout_0", com.privolia.ciguo.R.layout.listen_news_big_image_layout);
      sKeys.put("layout/listen_news_layout_0", com.privolia.ciguo.R.layout.listen_news_layout);
      sKeys.put("layout/paper_menu_detail_layout_0", com.privolia.ciguo.R.layout.paper_menu_detail_layout);
      sKeys.put("layout/tabhome_0", com.privolia.ciguo.R.layout.tabhome);
      sKeys.put("layout/wo_0", com.privolia.ciguo.R.layout.wo);
    }
  }
}
