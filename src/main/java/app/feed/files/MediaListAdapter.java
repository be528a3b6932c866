/*
 * Shows a list of media files in a RecyclerView, one row per file, with a thumbnail loaded by
 * Glide, the file name and a hidden menu button. mediaType 'i' selects the image layout and a
 * WhatsappPhotoListener on the thumbnail; any other value selects the video layout and a
 * WhatsappPlayListener. A null list shows no rows, and an empty list shows one row built from the
 * empty_warning layout and left unbound.
 */
package app.feed.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravia.fullscreenvideostatus.R;

import java.io.File;
import java.util.ArrayList;

import app.util.AdHelper;

public class MediaListAdapter  extends RecyclerView.Adapter  {

    public char mediaType;
    public Context context;
    public ArrayList<File> files = new ArrayList<File>();

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail = null;
        public TextView nameView = null;
        public ImageView moreButton = null;

        public MediaViewHolder(RelativeLayout v){
            super(v);
            thumbnail = v.findViewById(R.id.vvr);
            nameView  = v.findViewById(R.id.name);
            moreButton = v.findViewById(R.id.more);
        }


    }
    @Override
    public int getItemCount() {
        // Gives 0 rows for null, 1 row for an empty list so the warning layout is displayed, and
        // otherwise one row per file; for example, 3 files give 3 rows.
        if(files == null){
            return 0;
        }else if(files.isEmpty()){
            return 1;
        }else{
            return files.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder)holder;
        // Skips the single warning row, whose layout is not filled with file data.
        if(files != null && !files.isEmpty()){
            if(mediaType == 'i'){
                Glide.with(this.context).load(files.get(position).getPath()).centerCrop().into(mediaViewHolder.thumbnail);
                mediaViewHolder.thumbnail.setOnClickListener(new WhatsappPhotoListener(this, position) );
            }else{
                Glide.with(this.context).load(files.get(position).getPath()).centerCrop().into(mediaViewHolder.thumbnail);
                mediaViewHolder.thumbnail.setOnClickListener(new WhatsappPlayListener(this, position));
            }
            String name = files.get(position).getName();
            mediaViewHolder.nameView.setText(name);
            // The menu button is hidden, but its click listener is still set with the adapter and
            // this row's position.
            mediaViewHolder.moreButton.setVisibility(View.GONE);
            mediaViewHolder.moreButton.setOnClickListener( new WhatsappMenuClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelativeLayout v;
        // The layout comes from the list's state when the holder is created, not from viewType, so
        // every holder created while the list is empty uses the warning layout.
        if (files == null || files.isEmpty())
            v = (RelativeLayout) AdHelper.inflate(parent, R.layout.empty_warning, parent, false);
        else if (mediaType == 'i')
            v = (RelativeLayout) AdHelper.inflate(parent, R.layout.image_adapter, parent, false);
        else
            v = (RelativeLayout) AdHelper.inflate(parent, R.layout.video_adapter, parent, false);
        return new MediaViewHolder(v);
    }


    public MediaListAdapter(ArrayList<File> files, Context c, char media) {
        super();
        this.files = files;
        this.context = c;
        this.mediaType = media;
    }
}
