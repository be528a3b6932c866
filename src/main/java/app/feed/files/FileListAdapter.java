/*
 * Shows saved files as thumbnail rows. mediaType picks both the row layout and the tap action: 'i'
 * means images, and any other value means videos. An empty list shows as a single warning row
 * instead of no rows. A tap hands this adapter and the row position to PhotoOpenListener or
 * VideoPlayListener, which read files and context back from the public fields.
 */
package app.feed.files;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravia.fullscreenvideostatus.R;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<File> files = new ArrayList<>();
    public char mediaType;

    public FileListAdapter(ArrayList<File> files, Context context, char type) {
        new Handler();
        this.context = context;
        this.files = files;
        this.mediaType = type;
    }

    /**
     * There are three cases. A null list gives no rows, and an empty list gives exactly one row so
     * the empty warning layout appears. Otherwise there is one row per file, so 5 files give 5
     * rows.
     */
    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        }else if (files.isEmpty()){
            return 1;
        }else {
            return files.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        // This guards the warning row: with an empty list, position 0 has no file, so nothing is
        // bound.
        if (files != null && !files.isEmpty()) {
            if (mediaType == 'i') {
                Glide.with(context)
                        .load(files.get(position).getPath())
                        .centerCrop()
                        .into(fileViewHolder.thumbnail);
                fileViewHolder.itemLayout.setOnClickListener(new PhotoOpenListener(this,position));
            } else {
                // Glide is given the video path as well, so the thumbnail is drawn from the video
                // file itself.
                Glide.with(context)
                        .load(files.get(position).getPath())
                        .centerCrop()
                        .into(fileViewHolder.thumbnail);

                fileViewHolder.itemLayout.setOnClickListener(new VideoPlayListener(this,position));
            }

            String name = files.get(position).getName();
            fileViewHolder.moreButton.setVisibility(View.GONE);
            fileViewHolder.nameText.setText(name);
            fileViewHolder.moreButton.setOnClickListener(new FileMenuClickListener(this,position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RelativeLayout view;
        // viewType is not consulted; the layout follows the list state and mediaType. Each
        // inflated layout's root must be a RelativeLayout for this cast to hold.
        if (files==null||files.isEmpty()){
            view = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_warning, parent, false);
        }else if (mediaType == 'i'){
            view = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.image_adapter, parent, false);
        }else {
            view = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter, parent, false);
        }
        return new FileViewHolder(view);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, moreButton;
        public RelativeLayout itemLayout;
        public TextView nameText;

        public FileViewHolder(RelativeLayout view) {
            super(view);
            thumbnail = view.findViewById(R.id.vvr);
            moreButton = view.findViewById(R.id.more);
            itemLayout = view.findViewById(R.id.item);
            nameText = view.findViewById(R.id.name);
        }
    }

}
