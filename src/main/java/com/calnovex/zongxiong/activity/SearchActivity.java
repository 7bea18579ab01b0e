/*
 * Lets the user search subjects by keyword and open one of them. onCreate binds the views, opens
 * the keyboard on the search box, installs the editor-action listener and sets up the list.
 * Pressing the keyboard's search action hides the keyboard, stores the trimmed text in
 * searchContent and calls getSearchData. getSearchData posts the keyword with Constant.TOKEN and
 * replaces the contents of subjectBeans with the returned list. The adapter and the item click
 * handler both index this same list, so a row position maps straight to its bean before
 * ConditionActivity starts.
 */
package com.calnovex.zongxiong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.SubjectBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.ui.recycler.BaseReHolder;
import com.calnovex.zongxiong.ui.recycler.SingleReAdpt;
import com.calnovex.zongxiong.util.KeyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    private SingleReAdpt adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place. Assigning a new list would
     * leave the adapter showing the old one.
     */
    private List<SubjectBean.DataBean.ListBean> subjectBeans = new ArrayList<>();
    /**
     * Read only by getSearchData. Every search sends page 1 with a page size of 100.
     */
    private int pageNo = 1;
    private String searchContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        KeyUtils.openKeyBoard(etSearchContent, this);
        addEditTextLinsenter();
        initRecycler();
    }

    private void initRecycler() {
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleReAdpt<SubjectBean.DataBean.ListBean>(this, subjectBeans, R.layout.item_subject) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, SubjectBean.DataBean.ListBean itemData) {
                TextView itemTitle = holder.getView(R.id.tv_item_subject_title);
                TextView itemName = holder.getView(R.id.tv_item_subject_name);
                TextView itemSonName = holder.getView(R.id.tv_item_subject_son_name);
                itemTitle.setText(itemData.getName());
                itemName.setText("科室：" + itemData.getTypeName());
                itemSonName.setText("子科室名称：" + itemData.getSubTypeName());
            }
        };
        searchRecycler.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View item, int position) {
                // position indexes subjectBeans, which lines up with the adapter's rows because
                // both use the same list.
                Intent intent = new Intent(SearchActivity.this, ConditionActivity.class);
                intent.putExtra("name", subjectBeans.get(position).getName());
                intent.putExtra("typeName", subjectBeans.get(position).getTypeName());
                intent.putExtra("subTypeName", subjectBeans.get(position).getSubTypeName());
                intent.putExtra("autoId", subjectBeans.get(position).getAutoId());
                startActivity(intent);
            }
        });
    }

    private void addEditTextLinsenter() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Other actions return false so the EditText
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyUtils.closeInoutDecorView(SearchActivity.this);
                    // Leading and trailing spaces are stripped. A blank box still triggers a
                    // request with an empty keyword.
                    searchContent = etSearchContent.getText().toString().trim();
                    getSearchData();
                    return true;
                }
                return false;
            }
        });

    }

    private void getSearchData() {
        // Both callbacks below dismiss this indicator.
        showLoading(this);
        // tag(this) ties the request to this activity so it can be cancelled by tag.
        OkGo.<SubjectBean>post(ApiConfigs.GET_SEARCH_CONTENT)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("keyWord", searchContent)
                .params("page", pageNo)
                .params("pageSize", 100)
                .execute(new JsonCallback<SubjectBean>() {
                    @Override
                    public void onSuccess(Response<SubjectBean> response) {
                        dissLoading();
                        // 2000 means success. Any other code shows the server's message in a toast
                        // and leaves the current list unchanged.
                        if (response.body().getCode() == 2000) {
                            subjectBeans.clear();
                            subjectBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(SearchActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<SubjectBean> response) {
                        super.onError(response);
                        // A failed request is only logged, and the shown list stays as it was.
                        Log.e(TAG, "onError: " + response.getException());
                        dissLoading();
                    }
                });
    }

    @OnClick(R.id.tv_cancel_search)
    public void onViewClicked() {
        finish();
    }
}
