/*
 * Start tab: inflates its layout, makes itself the start button's click listener, and on a click
 * launches ImageThemeActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageThemeActivity;

/**
 * Start tab: its one button opens the frame picker.
 */
public final class HomeFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // The fragment handles clicks itself, so onClick serves only this button; another button
        // sharing it would need an id check.
        view.findViewById(R.id.btnStart).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(final View view) {
        // getActivity() supplies the context; it is null while the fragment is detached.
        startActivity(new Intent(getActivity(), ImageThemeActivity.class));
    }
}
