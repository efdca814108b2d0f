/*
 * Shows a two-column, pull-to-refresh grid of coupon items loaded page by page from the server.
 * initData fetches the first page, on creation and on pull-down, and hands its items to the
 * adapter. onLoadMore, invoked by the adapter, appends the next page using the paging token wp
 * from the previous response. The shared isLoading flag keeps at most one of these requests in
 * flight, and both build their parameters from getUriParams, with wp added for later pages.
 * Scrolling back up past the first rows reveals the back-to-top and history buttons.
 */
package com.lorridor.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridor.R;
import com.lorridor.adapter.CouponWallAdapter;
import com.lorridor.base.BaseActivity;
import com.lorridor.listener.OnLoadMoreListener;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.CouponItemResp;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;

public class CouponWallItemActivity extends BaseActivity implements OnLoadMoreListener {


    /**
     * The same request code serves the first page and every later page; only the parameters
     * differ.
     */
    private int networkReqCode = 656;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.iv_feedback)
    ImageView ivHistory;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    private GridLayoutManager layoutManager;
    private CouponWallAdapter adapter;
    /**
     * Shared guard for initData and onLoadMore: set before a request is sent and cleared in its
     * callback, so a pull-down and a load-more cannot overlap.
     */
    private boolean isLoading;

    /**
     * Paging token from the latest response; empty or null means there is no further page.
     */
    private String wp;
    private String itemId;
    private String couponId="";

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The toolbar title comes from the "bundle_title" extra when the intent carries extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("bundle_title");
            this.setTextTitle(title);
        }
        if(getUri() != null){
            networkReqCode = 656;
        }

        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the grid is empty or its first row sits exactly
                // at the top. For example, with row 0 visible but scrolled 30 px up, its decorated
                // top is -30, so the gesture scrolls the list instead of refreshing.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                return adapter.getCustomItemCount() == 0 || (firstPosition == 0 && layoutManager.getDecoratedTop(layoutManager.getChildAt(0)) == 0);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });

        adapter = new CouponWallAdapter(this);
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Ordinary coupon cells take one of the two columns, while the load-more and end rows take
        // both so they span the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                switch (adapter.getItemViewType(position)) {
                    case CouponWallAdapter.TYPE_LOAD_MORE:
                    case CouponWallAdapter.TYPE_END:
                        spanSize = 2;
                        break;
                }
                return spanSize;
            }
        });
        recyclerView.addItemDecoration(new CouponItemDecoration());

        recyclerView.setAdapter(adapter);
        // Removing the layout animation stops rows from animating in when the data is reset.
        recyclerView.setLayoutAnimation(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards the first visible position and the vertical delta of this scroll step
                // to onScroll.
                onScroll(layoutManager.findFirstVisibleItemPosition(), dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        adapter.setOnLoadMoreListener(CouponWallItemActivity.this);
        initData();


    }

    /**
     * The buttons show only while scrolling upward with the first visible row past index 2. For
     * example, first visible 5 with dy -12 shows them, while dy 8 or first visible 1 hides them.
     */
    public void onScroll(int firstVisibleItem, int scrollY) {
        if (scrollY < 0 && firstVisibleItem > 2) {
            ivBackTop.setVisibility(View.VISIBLE);
            ivHistory.setVisibility(View.VISIBLE);
        } else {
            ivBackTop.setVisibility(View.GONE);
            ivHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground hides the floating buttons and passes the pause on to the
        // adapter.
        if (ivBackTop != null) {
            ivBackTop.setVisibility(View.GONE);
        }
        if (ivHistory != null) {
            ivHistory.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @OnClick({R.id.iv_feedback, R.id.iv_back_top})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:
                ivBackTop.setVisibility(View.GONE);
                ivHistory.setVisibility(View.GONE);
                // The smooth scroll is followed 600 ms later by a direct jump to position 0, so
                // the list ends at the top even if the animation stops short.
                recyclerView.smoothScrollToPosition(0);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 600);
                break;
            case R.id.iv_feedback:
                UIHelper.jumpToHistory(this);
                break;
        }
    }

    @Override
    public void initData() {
        if (!isLoading) {
            // The full-screen progress appears only when the grid is empty; during a pull-down the
            // refresh header already shows activity.
            if (adapter.getCustomItemCount() == 0) {
                showProgress();
            }
            isLoading = true;
            HttpConnection.getInstance().sendReq(networkReqCode, CouponItemResp.class, new NetworkCallback() {
                @Override
                public void onResponse(boolean isSuccess, Object msgOrBean) {
                    if (isSuccess) {
                        CouponItemResp resp = (CouponItemResp) msgOrBean;
                        wp = resp.getWp();
                        // A response with a null or empty item list does not call setCouponItems,
                        // so the grid keeps the items it already holds.
                        if (resp.getCouponItems() != null && resp.getCouponItems().size() > 0) {
                            adapter.setCouponItems(resp.getCouponItems());
                        }
                        // The end flag and the redraw are applied whatever the item count, so the
                        // footer always reflects the latest response.
                        adapter.setEnd(resp.isEnd());
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(msgOrBean.toString());
                    }
                    // Both outcomes hide the progress, close the refresh header and release the
                    // guard, which lets the next request start.
                    hideProgress();
                    ptrFrameLayout.refreshComplete();
                    isLoading = false;
                }
            }, getUriParams());
        }

    }


    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

    @Override
    public void onLoadMore() {
        // With no token there is nothing more to fetch, so the list is marked ended. The redraw is
        // posted to run in a later main-thread turn rather than inside this callback.
        if (TextUtils.isEmpty(wp)) {
            adapter.setEnd(true);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            if (!isLoading) {
                isLoading = true;
                NameValuePair[] uriParams = getUriParams();
                // The page request reuses the screen's parameters and appends the token: with 2
                // URI parameters, params has length 3 and index 2 holds ("wp", wp).
                NameValuePair[] params = Arrays.copyOf(uriParams, uriParams.length + 1);
                params[params.length - 1] = new BasicNameValuePair("wp", wp);
                HttpConnection.getInstance().sendReq(networkReqCode, CouponItemResp.class,new NetworkCallback() {
                    @Override
                    public void onResponse(boolean isSuccess, Object msgOrBean) {
                        // The guard is cleared before the response is handled, so a failed page
                        // can be retried on the next load-more.
                        isLoading = false;
                        if (isSuccess) {
                            CouponItemResp itemResp = (CouponItemResp) msgOrBean;
                            wp = itemResp.getWp();
                            adapter.setEnd(itemResp.isEnd());
                            if (itemResp.getCouponItems() != null && itemResp.getCouponItems().size() > 0) {
                                adapter.addCouponItems(itemResp.getCouponItems());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(msgOrBean.toString());
                        }
                    }
                },params);
            }
        }
    }

   /**
    * Spaces out the grid's coupon cells, adding a gap between the two columns and above each row.
    */
   class CouponItemDecoration extends RecyclerView.ItemDecoration{

       @Override
       public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
           super.getItemOffsets(outRect, view, parent, state);
           int position = parent.getChildAdapterPosition(view);
           int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
           // Only coupon cells get offsets; the footer rows that span both columns get none. In
           // the left column (span index 0) the gap goes on the right, in the right column it goes
           // on the left, so the space between columns is twice space_025px.
           if(adapter.getItemViewType(position) == CouponWallAdapter.TYPE_ITEM){
               //item

               if(spanIndex == 0){
                   outRect.right = getResources().getDimensionPixelOffset(R.dimen.space_025px);
               }else{
                   outRect.left = getResources().getDimensionPixelOffset(R.dimen.space_025px);
               }
               // Every coupon cell also gets a top gap, which separates the rows and the first row
               // from the top of the list.
               outRect.top = getResources().getDimensionPixelOffset(R.dimen.space_10px);
           }
       }



   }
}
