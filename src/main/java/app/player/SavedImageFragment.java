/*
 * Shows downloaded images in a two-column grid and stores its recycler and adapter in the
 * AdUnitIds second fields. It loads files only when imageFiles is empty and, unlike
 * DownloadVideoFragment, does not reload on resume. Images saved later appear only after the view
 * is rebuilt.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravia.fullscreenvideostatus.R;

import app.feed.files.FileListAdapter;
import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

public class SavedImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_image_fragment, container, false);
        AdUnitIds.secondRecycler = (RecyclerView) view.findViewById(R.id.videoImageRecyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        AdUnitIds.secondRecycler.setLayoutManager(gridLayoutManager);

        // Uses the same loader that DownloadVideoFragment calls for its video list.
        if (MediaFileLister.imageFiles.isEmpty()) {
            MediaFileLister.loadDownloadedFiles();
        }
        AdUnitIds.secondAdapter = new FileListAdapter(MediaFileLister.imageFiles, requireContext(), 'i');
        AdUnitIds.secondRecycler.setAdapter(AdUnitIds.secondAdapter);

        return view;
    }

}
