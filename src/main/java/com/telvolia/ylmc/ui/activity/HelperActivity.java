/*
 * Shows a list of knowledge-base articles titled as common operation questions.
 * KnowledgeQuestionPresenter loads them and delivers them through the ArticleView callback
 * showArticles. That callback refills the list the adapter was built on, so the adapter keeps the
 * same list object for the life of the screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.KBArticleAdapter;
import com.telvolia.ylmc.model.entity.KBArticle;
import com.telvolia.ylmc.presenter.KnowledgeQuestionPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.ArticleView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class HelperActivity extends BaseActivity<KnowledgeQuestionPresenter> implements ArticleView{

    /**
     * The adapter holds this same instance. It must be changed in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    private ArrayList<KBArticle> articles=new ArrayList<>();
    private KBArticleAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void initData() {
        adapter = new KBArticleAdapter(this, R.layout.activity_helper_item, articles);
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.txtTitle)).setText("常见操作问题");
        // The load starts before the adapter is attached to the ListView. This still works because
        // results only reach the screen through showArticles, and the adapter already exists from
        // initData.
        presenter.loadQuestions();
        ListView lvList=findViewById(R.id.lv_list);
        lvList.setAdapter(adapter);
    }

    @Override
    protected KnowledgeQuestionPresenter createPresenter() {
        return new KnowledgeQuestionPresenter(this);
    }

    /**
     * Bound to the back button by HelperActivity_ViewBinding, which calls it with no arguments.
     */
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void showArticles(ArrayList<KBArticle> list) {
        // Clearing before adding replaces the contents instead of appending. A repeated load
        // therefore does not duplicate articles.
        articles.clear();
        articles.addAll(list);
        adapter.notifyDataSetChanged();
    }

}
