/*
 * Base user-center tab that builds a menu list, a feed ad slot, an interstitial ad and a
 * server-configured task panel. onCreateView inflates the subclass layout, then restores ad gap
 * times, wires the RecyclerView, lets the subclass set up views, tries the feed ad and requests
 * tasks, in that order; rootView must be set first because findView reads it. The feed and dialog
 * ads share the handler: showing one clears its enabled flag, and a delayed post sets the flag
 * again after its gap. Menu items come from the subclass or, when it supplies none, from the view
 * model.
 */
package app.user.center;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import reward.sdk.core.R;
import ad.loader.QfqAdLoaderUtil;
import ran6.nlpsw5.sspsilkvejv.settings.QfqSettingsActivity;
import ran6.nlpsw5.sspsilkvejv.storage.TabItemModel;

import app.pririrex.util.GsonUtils;
import app.nav.fragment.NavFragment;

import app.ad.bridge.AdHelper;
import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.CashAdApi;
import ad.AdLoadCallbackHolder;
import ad.AdManager;

import app.update.api.UpdateCheckerProvider;
import ads.helper.DisplayUtil;
import ads.helper.WebNavigator;

/**
 * 用户中心
 */
public abstract class UserCenterBaseFragment extends NavFragment {
    public View rootView;
    /**
     * Read by the adapter on every bind; the code here replaces it as a whole and then calls
     * notifyDataSetChanged.
     */
    public List<MenuItem> menuItems = new ArrayList<>();
    public RecyclerView.Adapter<com.chad.library.adapter.base.BaseViewHolder> adapter;
    /**
     * Posts the delayed re-enable callbacks; it is created on the thread that builds the fragment,
     * so they run on that thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * Gaps in milliseconds between ad showings; a dialogAdGapTime of -1 means the dialog ad is
     * off.
     */
    public int feedAdGapTime = 0;
    public int dialogAdGapTime = 0;
    public boolean feedAdEnabled = true;
    public boolean dialogAdEnabled = true;
    /**
     * Time of the previous version-row click and the length of the current quick-click run.
     */
    public long lastClickTime = 0;
    public long clickCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the calls below, since each of them finds views through rootView.
        rootView = inflater.inflate(getLayoutRes(), container, false);

        // Gap times are restored before showFeedAd reads the enabled flags and schedules with
        // them.
        restoreAdGapTimes(savedInstanceState);
        setupRecycler();
        setupViews();
        showFeedAd();
        loadOtherTabs();      //获取配置的任务列表

        return rootView;
    }

    public abstract void setupViews();

    public abstract int getLayoutRes();

    public void onUnknownAction(String key) {
    }

    /**
     * 在暂停页面、切换Tab回来才加载
     */
    @Override
    public void dispatchVisible(boolean visible) {
        super.dispatchVisible(visible);
        // Each return to visibility retries the ads; the enabled flags keep them from reloading
        // inside their gap.
        if (visible) {
            showFeedAd();
        }
    }

    /**
     * 还原弹窗、Feed广告的间隔参数
     */
    public void restoreAdGapTimes(Bundle savedInstanceState) {
        // Saved values were stored in milliseconds by onSaveInstanceState, so they are used as
        // they are, without the 60-second floor.
        if (savedInstanceState != null) {
            feedAdGapTime = savedInstanceState.getInt("feedAdGapTime");
            dialogAdGapTime = savedInstanceState.getInt("dialogAdGapTime");
            if (dialogAdGapTime == -1) {            //默认-1表示不显示弹框广告
                dialogAdEnabled = false;
            }
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Arguments carry seconds with a floor of 60 s. For example, 30 gives 60000 ms and
                // 120 gives 120000 ms; a missing key reads 0 and also yields 60000 ms.
                feedAdGapTime = Math.max(bundle.getInt("feedAdGapTime"), 60) * 1000;

                // Unlike the feed gap, a missing dialog key defaults to -1, which switches the
                // dialog ad off.
                dialogAdGapTime = bundle.getInt("dialogAdGapTime", -1);
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {            //默认-1表示不显示弹框广告
                    dialogAdEnabled = false;
                }
            } else {
                // Without arguments, both ads use one-minute gaps and the dialog ad stays enabled.
                feedAdGapTime = 60 * 1000;
                dialogAdGapTime = 60 * 1000;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Drops any pending enableFeedAd or enableDialogAd callbacks so they don't run after
            // the fragment is gone. A view recreated before then still gets them.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored in milliseconds, matching what the saved-state branch of restoreAdGapTimes
        // expects.
        outState.putInt("feedAdGapTime", feedAdGapTime);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);

        super.onSaveInstanceState(outState);
    }

    public final void setupRecycler() {
        // The view model supplies an optional click override and the fallback menu list.
        UserCenterViewModel viewModel = UserCenterViewModel.getInstance();

        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<com.chad.library.adapter.base.BaseViewHolder>() {

            @NonNull
            @Override
            public com.chad.library.adapter.base.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new com.chad.library.adapter.base.BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull com.chad.library.adapter.base.BaseViewHolder holder, int position) {
                // The click lambda below captures this position, so it is the position at bind
                // time.
                MenuItem data = menuItems.get(position);

                // The ids must exist in
                // layout_usercenter_setting_item.
                TextView infoTv = (TextView) holder.getView(R.id.infoTv);
                infoTv.setText(data.title);

                //设置左侧图标
                Drawable icon = getResources().getDrawable(data.iconRes);
                // Bounds must be set by hand because setCompoundDrawables draws with the
                // drawable's current bounds, not its intrinsic size.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                infoTv.setCompoundDrawables(icon, null, null, null);

                //右侧文字
                holder.getView(R.id.moreIv).setVisibility(TextUtils.isEmpty(data.subtitle) ? View.VISIBLE : View.GONE);
                // Together with the arrow line above, each row shows either the arrow with blank
                // text (empty subtitle) or the subtitle without the arrow.
                holder.setText(R.id.moreTv, TextUtils.isEmpty(data.subtitle) ? "" : data.subtitle);

                holder.itemView.setOnClickListener(v -> {
                    //还是要对外抛一下，如果某些页面需要有特殊特征
                    UserCenterViewModel.OnMenuItemClickListener menuItemClickListener = viewModel.getMenuItemClickListener();
                    // A listener that returns true consumes the click; with no listener, or a
                    // false return, the built-in key handling runs.
                    if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, data)) {
                        switch (data.key) {
                            case "withdraw":
                            case "beanDetail":
                                WebNavigator.openCashoutList(getActivity());
                                break;
                            case "privacy":
                                WebNavigator.openPrivacy(getActivity());
                                break;
                            case "settings":
                                startActivity(new Intent(getContext(), QfqSettingsActivity.class));
                                break;
                            case "person":
                                WebNavigator.openBindPage(getActivity());
                                break;
                            case "feedback":
                                WebNavigator.openFeedback(getActivity());
                                break;
                            case "agreement":
                                WebNavigator.openProtocol(getActivity());
                                break;
                            case "version":
                                // A click more than 800 ms after the previous one starts a new run
                                // at 1 and checks for updates; faster clicks count up, and the
                                // seventh in a run opens the debug page. For example, clicks at 0,
                                // 300, 600, 900, 1200, 1500 and 1800 ms give counts 1 to 7: one
                                // update check, then the debug page.
                                if ((System.currentTimeMillis() - lastClickTime) > 800) {
                                    clickCount = 1;
                                    UpdateCheckerProvider.getChecker().checkUpdate(getActivity(), true);
                                } else {
                                    clickCount++;
                                    if (clickCount == 7) {
                                        clickCount = 0;
                                        WebNavigator.openDebug(getActivity());
                                    }
                                }

                                // Updated on every click, so each gap is measured from the
                                // previous click, not from the first click of the run.
                                lastClickTime = System.currentTimeMillis();
                                break;
                            default:
                                // Keys not matched above are passed to subclasses; the base does
                                // nothing with them.
                                onUnknownAction(data.key);
                                break;
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return menuItems.size();
            }
        };
        recyclerView.setAdapter(adapter);

        ArrayList<MenuItem> localItems = loadMenuItems();
        // Local items take precedence; only a null or empty list falls back to the view model's
        // items, observed with the view's lifecycle owner.
        if (localItems == null || localItems.isEmpty()) {
            viewModel.getMenuItems().observe(getViewLifecycleOwner(), this::updateMenuItems);
        } else {
            menuItems = localItems;
            adapter.notifyDataSetChanged();
        }
    }

    public abstract ArrayList<MenuItem> loadMenuItems();

    private void updateMenuItems(List menuItems) {
        // A null emission leaves the current list and adapter untouched.
        if (menuItems == null) {
            return;
        }

        this.menuItems = menuItems;

        adapter.notifyDataSetChanged();
    }

    public View findView(int id) {
        // Returns null until onCreateView has inflated the layout.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * 显示Feed广告，页面可见时再显示插屏广告
     */
    public final void showFeedAd() {
        try {
            //需要布局加载好了，而且父Activity存在 且 运营商开关允许了
            if (isAdded() && rootView != null && findView(R.id.advertIv) != null && AdServiceLocator.getAdApi().isTurnAvailable()) {

                // False while inside the feed gap: scheduleFeedAd clears it right after a load,
                // and the handler sets it back after feedAdGapTime.
                if (feedAdEnabled) {
                    FrameLayout advertIv = (FrameLayout) findView(R.id.advertIv);
                    advertIv.setVisibility(View.VISIBLE);

                    //广告是 距离屏幕左右两边各 38dp
                    int imageWidth = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dipToPx(getActivity(), 76f);

                    QfqAdLoaderUtil.loadFeedAd(getActivity(), advertIv, imageWidth, 0, "usercenter_feed", null);
                    scheduleFeedAd();
                }

                // The dialog ad needs the page to be visible. The flag is cleared before showing,
                // so a second call during display does nothing.
                if (visible && dialogAdEnabled) {
                    dialogAdEnabled = false;

                    QfqAdLoaderUtil.showInteractionAd(getActivity(), 2, "usercenter_interaction", false, new AdLoadCallbackHolder.ShowCallback() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onDismiss() {
                            // Dismissal and failure both start the gap timer, so the dialog can
                            // show again only after dialogAdGapTime.
                            scheduleDialogAd();
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            scheduleDialogAd();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调度弹窗广告
     */
    public final void scheduleDialogAd() {
        // With the -1 off value nothing is posted, so the flag cleared when the ad was shown is
        // never set again.
        if (dialogAdGapTime < 0) {
            return;
        }

        dialogAdEnabled = false;
        handler.postDelayed(this::enableDialogAd, dialogAdGapTime);
    }

    private void enableDialogAd() {
        dialogAdEnabled = true;
    }

    /**
     * 调度Feed广告
     */
    public final void scheduleFeedAd() {
        // Only one re-enable is pending per load: while the flag is false, showFeedAd does not
        // load or schedule again.
        feedAdEnabled = false;
        handler.postDelayed(this::enableFeedAd, feedAdGapTime);
    }

    private void enableFeedAd() {
        feedAdEnabled = true;
    }

    /**
     * 从网络获取任务
     */
    public final void loadOtherTabs() {
        // Tasks are requested only when the ad API allows it.
        if (!AdServiceLocator.getAdApi().isTurnAvailable()) {
            return;
        }

        JSONObject param = new JSONObject();
        try {
            // Asks the server for the user-center tab set only.
            param.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdManager.getCashAdApi().requestData(ServerUrls.getNbUrl(), "v1/OtherTabs"
                , param, new CashAdApi.RequestCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try {
                            JSONObject tabsObj = null;
                            if (json != null) {
                                // Expects model.tabs.usercenter. A missing model makes this chain
                                // throw; the outer catch absorbs it, and no tasks are shown.
                                tabsObj = json.optJSONObject("model").optJSONObject("tabs");
                            }
                            if (tabsObj != null && tabsObj.has("usercenter")) {
                                // The array is converted to its string form and parsed by Gson
                                // into TabItemModel objects.
                                ArrayList<TabItemModel> items = (ArrayList<TabItemModel>) GsonUtils.fromJsonType(tabsObj.opt("usercenter").toString(), new com.google.gson.reflect.TypeToken<ArrayList<TabItemModel>>() {}.getType());
                                if (items != null && !items.isEmpty()) {
                                    LinearLayout taskPnl = (LinearLayout) findView(R.id.taskPnl);
                                    // Clears earlier rows, so a response replaces the panel
                                    // content rather than appending to it.
                                    taskPnl.removeAllViews();

                                    for (TabItemModel tab : items) {
                                        // At most two task rows are added; the return ends the
                                        // loop once two are present.
                                        if (taskPnl.getChildCount() >= 2) {
                                            return;
                                        }

                                        final int action = tab.action;

                                        // App-download tasks (action 4) are skipped when the
                                        // target package is already installed, letting a later
                                        // task take the slot.
                                        if (action == 4 && tab.actionSetting != null && AdHelper.isPackageInstalled(getActivity(), tab.actionSetting.packageName, "{}")) {
                                            continue;
                                        }

                                        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                        ((TextView) itemView.findViewById(R.id.titleTv)).setText(tab.title);
                                        ((TextView) itemView.findViewById(R.id.descTv)).setText(tab.desc);
                                        ((TextView) itemView.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                                        ImageUtils.loadImage(getActivity(), tab.icon, (ImageView) itemView.findViewById(R.id.imageIv));

                                        itemView.setOnClickListener(view -> {
                                            // A task without settings does nothing on click and is
                                            // not reported.
                                            if (tab.actionSetting == null) {
                                                return;
                                            }

                                            if (action == 7) {                //广告
                                                AdHelper.openWebViewByType(1, tab.actionSetting.url, null, getActivity());
                                            } else if (action == 4) {           //应用
                                                AdHelper.downloadApk(getActivity(), tab.actionSetting.url, tab.actionSetting.name, "", "{}");
                                            } else if (action == 6) {           //URL
                                                WebNavigator.openWebTitle(getActivity(), tab.actionSetting.url, tab.title);
                                            }

                                            // Reported for every click with settings, including
                                            // actions other than 7, 4 and 6, with an empty event
                                            // name.
                                            reportEvent("usercenter_" + tab.id, "");
                                        });

                                        taskPnl.addView(itemView);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * 上报统计事件
     */
    public final void reportEvent(String statisticid, String eventName) {
        // An empty id sends nothing.
        if (TextUtils.isEmpty(statisticid)) {
            return;
        }

        JSONObject paramMap = new JSONObject();
        try {
            paramMap.put("statisticid", statisticid);
            paramMap.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both callbacks ignore the outcome, so the report is sent without any handling of the
        // result.
        AdManager.getCashAdApi().requestData(ServerUrls.getNbUrl(), "home/Recommend2Summary0602", paramMap, new CashAdApi.RequestCallback() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
