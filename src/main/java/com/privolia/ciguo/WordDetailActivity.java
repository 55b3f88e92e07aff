package com.privolia.ciguo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordExtItem;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.dict.DictLookUp;
import com.privolia.ciguo.dict.WordQuery;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.tormevex.base.http.HttpModuleHandleListener;

/**
 * 单词详情页：音标、释义、例句，可加入或移出生词本。
 * 打开方式：ForwardHelper.openWordDetail(词条) 或 launchFromMenu(单词, 所在剧集)。
 */
public class WordDetailActivity extends BaseActivity {

    private WordItem item;
    private TextView collectView;

    public static void launchFromMenu(Activity activity, String word, EngVideoMenu menu) {
        WordItem item = new WordItem();
        item.word = word.trim();
        if (menu != null) {
            item.sourceTitle = menu.getName();
        }
        Intent intent = new Intent(activity, WordDetailActivity.class);
        intent.putExtra("word", item);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        item = (WordItem) getIntent().getSerializableExtra("word");
        if (item == null || TextUtils.isEmpty(item.word)) {
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_word)).setText(item.word);
        WordQuery query = DictLookUp.toWordQuery(item.word);
        String phonetic = !TextUtils.isEmpty(item.phonetic) ? item.phonetic : query != null ? query.getPhonetic() : "";
        String meaning = !TextUtils.isEmpty(item.definition) ? item.definition : query != null ? query.getTranslation() : "";
        ((TextView) findViewById(R.id.tv_phonetic)).setText(phonetic);
        ((TextView) findViewById(R.id.tv_definition)).setText(meaning);
        if (!TextUtils.isEmpty(item.exampleEn)) {
            showExamples(item.exampleEn + "\n" + (item.exampleZh == null ? "" : item.exampleZh));
        }
        collectView = findViewById(R.id.tv_collect);
        collectView.setOnClickListener(v -> toggleCollect());
        refreshCollect();
        WordDetailDataMan.getInstance().fetchDetail(item.word, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object inputParam, Object obtainedObject) {
                if (isFinishing() || !(obtainedObject instanceof WordExtItem)) return;
                StringBuilder sb = new StringBuilder();
                for (String[] example : ((WordExtItem) obtainedObject).examples) {
                    if (sb.length() > 0) sb.append("\n\n");
                    sb.append(example[0]);
                    if (example.length > 1 && !TextUtils.isEmpty(example[1])) sb.append('\n').append(example[1]);
                }
                if (sb.length() > 0) showExamples(sb.toString());
            }

            @Override
            public void onFail(Object inputParam, String error) {
            }
        });
    }

    private void showExamples(String text) {
        ((TextView) findViewById(R.id.tv_examples)).setText(text);
    }

    private void toggleCollect() {
        WordDataMan words = WordDataMan.getInstance(this);
        if (words.contains(item.word)) {
            words.deleteByWord(item.word);
        } else {
            words.addWord(item);
        }
        refreshCollect();
    }

    private void refreshCollect() {
        boolean collected = WordDataMan.getInstance(this).contains(item.word);
        collectView.setText(collected ? "已加入生词本" : "加入生词本");
        collectView.setSelected(collected);
    }
}
