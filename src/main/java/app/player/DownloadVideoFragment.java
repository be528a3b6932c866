/*
 * Shows downloaded video files in a two-column grid and keeps its recycler and adapter in static
 * AdUnitIds fields. onCreateView loads the files only when the list is still empty. onResume
 * always reloads them and installs a fresh adapter, so the grid picks up files that changed while
 * the fragment was off screen.
 */
package app.player;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravia.fullscreenvideostatus.R;

import app.util.AdHelper;
import app.feed.files.FileListAdapter;
import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

public class DownloadVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_image_fragment, container, false);
        // onResume dereferences this field, and it is set here first because onCreateView runs
        // before onResume.
        AdUnitIds.thirdRecycler = (RecyclerView) view.findViewById(R.id.videoImageRecyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        AdUnitIds.thirdRecycler.setLayoutManager(gridLayoutManager);
        Log.e("vvvvv...", "...............DownloadVideoFragment.................");

        if (MediaFileLister.videoFiles.isEmpty()) {
            MediaFileLister.loadDownloadedFiles();
        }
        // 'v' is passed with the video list, while SavedImageFragment passes 'i' with the image
        // list.
        AdUnitIds.thirdAdapter = new FileListAdapter(MediaFileLister.videoFiles, requireContext(), 'v');
        AdUnitIds.thirdRecycler.setAdapter(AdUnitIds.thirdAdapter);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("vvvvv...", AdHelper.builderOf("...onResume............DownloadVideoFragment.......000..........").append(MediaFileLister.videoFiles.size()).toString());
        MediaFileLister.loadDownloadedFiles();
        Log.e("vvvvv...", "...onResume............DownloadVideoFragment......1111..........." + MediaFileLister.videoFiles.size());
        // The reload above runs before this line, so the new adapter is built on whatever
        // videoFiles holds after that reload.
        AdUnitIds.thirdAdapter = new FileListAdapter( MediaFileLister.videoFiles, requireContext(), 'v');
        AdUnitIds.thirdRecycler.setAdapter(AdUnitIds.thirdAdapter);
    }
}
