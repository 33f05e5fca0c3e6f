/*
 * Displays the withdrawal history. onCreate fetches a map from the withdraw-detail endpoint and,
 * on success, hands its "list" entry to WithdrawDetailAdapter. The adapter binds the "text",
 * "time" and "status" strings of each entry into a three-TextView row cached by
 * WithdrawItemHolder. No adapter is set until the request succeeds, so the list stays empty after
 * a failure.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import com.money.wallet.R;

import app.ad.bridge.AdHelper;
import app.withdraw.WithdrawHelper;
import ads.helper.HttpRequest;

public class QfqWithdrawDetailActivity extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdHelper.setStatusBar(this, false, "#2EAD6A", true);
        setContentView(R.layout.activity_qfq_withdraw_detail);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        HttpRequest request = HttpRequest.getRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/withdraw-detail");
        // The raw Map class is passed as the Type, so the response is an untyped map and the list
        // cast below is unchecked.
        request.execute(new HttpRequest.RequestCallback<Map<String, Object>>((Type) Map.class){
            @Override
            public void onSuccess(Map<String, Object> response) {
                super.onSuccess(response);
                // If "list" is absent, data is null and the adapter reports zero rows. If it is
                // not a List, the cast throws and the catch leaves the RecyclerView without an
                // adapter. Element types are not checked here.
                try {
                    List<Map<String, String>> data = (List<Map<String, String>>) response.get("list");
                    RecyclerView rvList = findViewById(R.id.rv_list);
                    WithdrawDetailAdapter adapter = new WithdrawDetailAdapter(data);
                    rvList.setAdapter(adapter);
                } catch (Exception ex) {
                    // 数据格式不符时不展示列表
                }
            }
        });

    }

    private void onBackClicked(View v) {
        finish();
    }

    public static class WithdrawDetailAdapter extends RecyclerView.Adapter<WithdrawItemHolder> {

        /**
         * May be null; getItemCount treats null as empty, so onBindViewHolder is never reached
         * with it.
         */
        public final List<Map<String, String>> items;

        public WithdrawDetailAdapter(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }


        @NonNull
        @Override
        public WithdrawItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_detail, parent, false);
            return new WithdrawItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull WithdrawItemHolder holder, int position) {
            // The implicit casts to Map and String happen here, outside the try in onSuccess. A
            // non-string value in an entry would throw during binding rather than be caught.
            Map<String, String> item = items.get(position);
            holder.titleView.setText(item.get("text"));
            holder.timeView.setText(item.get("time"));
            holder.statusView.setText(item.get("status"));
        }
    }

    /**
     * Looks up the three row TextViews once per inflated row, so binding does no view searches.
     */
    public static class WithdrawItemHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView statusView;

        public WithdrawItemHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.statusView = itemView.findViewById(R.id.tv_status);
        }
    }
}
