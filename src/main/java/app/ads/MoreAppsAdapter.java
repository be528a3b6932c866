/*
 * Lists other apps in a RecyclerView. Each row shows an app's name and its icon, loaded by Glide.
 * Its install button gets a MoreAppClickListener that holds this adapter and that row's entry. The
 * list passed in is kept as given, so later changes to it show only after a notify call.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravia.fullscreenvideostatus.Data.MoreAppList;
import com.dorravia.fullscreenvideostatus.R;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<MoreAppList.DATum> apps;

    /**
     * apps must not be null, since its size is read here and again in getItemCount.
     */
    public MoreAppsAdapter(Context context, List<MoreAppList.DATum> apps, int savedIndex) {
        this.context = context;
        this.apps = apps;
        Log.e("oooo........","22222 :::: "+this.apps.size());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoreAppsAdapter.MoreAppViewHolder catViewHolder = (MoreAppsAdapter.MoreAppViewHolder) holder;
        MoreAppList.DATum app = apps.get(position);

        // The selected state is what lets a marquee-styled TextView scroll a name too long for the
        // row.
        catViewHolder.titleText.setSelected(true);
        catViewHolder.titleText.setText(app.getName());

        // The launcher background drawable shows until the icon URL finishes loading.
        Glide.with(context)
                .load(app.getIcon())
                .placeholder(R.drawable.ic_launcher_background)
                .into(catViewHolder.icon);

        // A new listener is set on every bind, so a recycled row's button refers to the app now at
        // that position.
        catViewHolder.installButton.setOnClickListener(new MoreAppClickListener(this,app));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more, parent, false);
        return new MoreAppsAdapter.MoreAppViewHolder(view);
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public Button installButton;
        public TextView titleText;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.rv_imageView);
            installButton = itemView.findViewById(R.id.btn_ins);
            titleText = itemView.findViewById(R.id.rv_textView);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }
}
