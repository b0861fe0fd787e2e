// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation): a plain support Fragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** The animator this fragment asks for; the stand-in plays no transition animations. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
