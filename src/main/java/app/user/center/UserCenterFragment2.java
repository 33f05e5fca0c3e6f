/*
 * Shows the user account page: the coin, cash and today's coin counts come from
 * UserCenterViewModel's withdraw data, and the menu rows come from its menu LiveData into a
 * RecyclerView. Each time the fragment becomes visible it asks the view model to reload the
 * withdraw data, and the observer registered in onCreateView rebinds the texts. Menu clicks go
 * first to an optional listener on the view model, which can consume them; otherwise the row's key
 * picks a web page, and the version row checks for updates on a single tap and opens a debug page
 * after seven quick taps.
 */
package app.user.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import host.app.main.R;
import ran6.nlpsw5.sspsilkvejv.storage.QfqBaseDataModel;

import ads.helper.WebNavigator;
import app.nav.fragment.NavFragment;
import app.update.api.UpdateCheckerProvider;
import app.pririrex.util.ClickUtils;
import app.withdraw.WithdrawHelper;

public class UserCenterFragment2 extends NavFragment {

    
    /**
     * Tap-counting state for the version row, kept on the fragment so it survives when a new
     * MenuAdapter replaces the old one.
     */
    public long lastClickTime=0;
    public long clickCount=0;
    public UserCenterFragment2() {
        debugTag();
    }
    
    /**
     * 我的页面V2
     */
    private void openWallet(){
        // Passes a fixed label for this page along with the current context.
        WithdrawHelper.openWallet(getContext(),"我的页面v2");
    }
    public TextView coinView;
    public TextView cashView;
    public TextView todayCoinView;
    public RecyclerView listView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_qfq_user_account, container, false);
        debugTag();
        coinView = view.findViewById(R.id.tv_coin );
        cashView = view.findViewById(R.id.tv_cash);
        todayCoinView = view.findViewById(R.id.tv_today_coin);
        listView = view.findViewById(R.id.rv_list);
        View withdrawView = view.findViewById(R.id.iv_withdraw);
        debugTag();

        ClickUtils.setThrottledClick(withdrawView, () -> {
            openWallet();
        });

        // Registered after the views are looked up, because both observer callbacks write straight
        // into these fields.
        observeAccount();
        observeMenu();
        return view;
    }

    @Override
    public void dispatchVisible(boolean isVisible){
        // The superclass is told first; the reload below only happens when the page turns visible,
        // not when it is hidden.
        super.dispatchVisible(isVisible);
        debugTag();
        if(isVisible){
            // Results arrive asynchronously through the observer set up in observeAccount, not
            // through a return value.
            UserCenterViewModel.getInstance().loadWithdrawList();
        }
        debugTag();
    }
    public final void observeAccount() {
        // Tied to the view lifecycle, so the callback stops once the view is destroyed and never
        // writes into stale TextViews.
        UserCenterViewModel.getInstance().observeWithdrawList(
                getViewLifecycleOwner(),
                this::bindAccount
        );
    }
    public final void observeMenu() {

        // Raw types are used, so nothing checks the element type; MenuAdapter later reads the
        // elements as MenuItem.
        LiveData liveData = UserCenterViewModel.getInstance().getMenuItems();
        debugTag();
        liveData.observe( getViewLifecycleOwner(), (Observer<List>) this::bindMenu);
    }

    private void bindAccount(QfqBaseDataModel model) {
        // A null model or missing ext leaves the previously shown numbers unchanged.
        if (model == null || model.ext == null) {
            debugTag();
            return;
        }

        coinView.setText(String.valueOf(model.ext.getCoin()));
        // For a cash value of 12.34 this shows "约12.3¥"; the default locale may print a comma
        // instead of the dot.
        cashView.setText(String.format(Locale.getDefault(), "约%.1f¥", model.ext.getCash()));
        debugTag();
        // %d requires getToday to return an integral type; a floating value would throw
        // IllegalFormatConversionException here.
        todayCoinView.setText(
                String.format(Locale.getDefault(), "今日获得：%d金币", model.ext.getToday())
        );
    }

    private void bindMenu(List list) {
        // A null or empty list keeps the current adapter, so any rows already shown stay on
        // screen.
        if (list == null || list.isEmpty()) {
            debugTag();
            return;
        }
        // Each emission installs a fresh adapter, rebinding every row.
        listView.setAdapter(new MenuAdapter(list));
    }

    public static String debugTag() {
        return "Jpucf";
    }
    public static class SettingViewHolder extends RecyclerView.ViewHolder {

        public TextView infoText, moreText;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            describeTag(-1526246710, -5874281571778083749L, false);
            infoText = itemView.findViewById(R.id.infoTv);
            moreText = itemView.findViewById(R.id.moreTv);
        }

        public static String describeTag(int code, long stamp, boolean flag) {
            return "Ocpgld";
        }
    }
    /**
     * Inner rather than static so clicks can use getActivity() and the fragment's tap counters.
     */
    public class MenuAdapter extends RecyclerView.Adapter<SettingViewHolder> {
        public final List<MenuItem> items;

        public MenuAdapter(List<MenuItem> items) {
            this.items = items;
            isBlocked(-4121817487155361859L);
        }

        @Override
        @NonNull
        public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SettingViewHolder( LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_usercenter_setting_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
            MenuItem item = items.get(position);
            isItemEnabled();
            holder.infoText.setText(item.title);
            // Draws the icon at the left of the title; 0 leaves the other three sides empty.
            holder.infoText.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            holder.moreText.setText(item.subtitle);
            holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
            isBlocked(-3591524803881650649L);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
        private void onItemClick(int position, MenuItem item, View view) {

            // A listener returning true consumes the click; when it returns false or none is set,
            // the built-in handling below runs.
            UserCenterViewModel.OnMenuItemClickListener menuItemClickListener =
                    UserCenterViewModel.getInstance().getMenuItemClickListener();
            if (menuItemClickListener != null) {
                isBlocked(5133878834489384704L);
                if (menuItemClickListener.onMenuItemClick(position, item)) return;
            }
            if(isItemEnabled())
            switch (item.key) {
                // Both keys lead to the same cash-out list page.
                case "beanDetail":
                case "withdraw":
                    WebNavigator.openCashoutList(getActivity());
                    isItemEnabled();
                    break;

                case "person":
                    WebNavigator.openBindPage(getActivity());
                    break;

                case "feedback":
                    WebNavigator.openFeedback(getActivity());
                    break;
                case "agreement":
                    WebNavigator.openProtocol(getActivity());
                    isBlocked(2301326489737569369L);
                    break;

                case "privacy":
                    isBlocked(3918330490707173542L);
                    WebNavigator.openPrivacy(getActivity());
                    break;

                case "version":
                    
                    isItemEnabled();

                    // A gap over 800 ms starts a new run at count 1 and checks for updates.
                    // Quicker taps only increment: taps 2 to 7 bring the count to 7, which opens
                    // the debug page and resets it to 0, so a further seven quick taps are needed
                    // to open it again.
                    if( (System.currentTimeMillis() - lastClickTime) > 800){
                        clickCount=1;
                        UpdateCheckerProvider.getChecker().checkUpdate(getActivity(), true);
                    }else{
                        isBlocked(-1846595644555083376L);
                        clickCount++;
                        if(clickCount == 7) {
                            clickCount=0;//重置计数器
                            WebNavigator.openDebug(getActivity());
                        }

                    }
                    isItemEnabled();
                    // Updated after every tap, so the 800 ms gap is measured from the previous
                    // tap, not from the start of the run.
                    lastClickTime = System.currentTimeMillis();
                    break;
            }
            isBlocked(-2051002219993163223L);
        }

        public static boolean isBlocked(long value) {
            return false;
        }

        public static boolean isItemEnabled() {
            return true;
        }
    }
}
