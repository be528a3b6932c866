/*
 * First tab of the pager, showing status videos in a two-column grid. The status lists are loaded
 * only when the video list is empty, so a rebuilt view reuses files that were already loaded.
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

import app.feed.files.MediaListAdapter;
import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

public class VideoTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_image_fragment, container, false);
        // Shares the first fields with ImageTabFragment, so these fields point to whichever tab
        // created its view last.
        AdUnitIds.firstRecycler = (RecyclerView) view.findViewById(R.id.videoImageRecyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        AdUnitIds.firstRecycler.setLayoutManager(gridLayoutManager);

        if (MediaFileLister.statusVideoFiles.isEmpty()) {
            MediaFileLister. loadWhatsAppStatuses();
        }
        // 'v' pairs with the video list, as 'i' does with images in ImageTabFragment.
        AdUnitIds.firstAdapter = new MediaListAdapter(MediaFileLister.statusVideoFiles, requireContext(), 'v');
        AdUnitIds.firstRecycler.setAdapter(AdUnitIds.firstAdapter);

        return view;
    }
}
