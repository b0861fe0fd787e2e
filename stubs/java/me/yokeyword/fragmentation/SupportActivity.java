// Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation): root fragments added, shown and hidden
// on the support FragmentManager, tagged with their class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** The added fragment tagged with cls's name (also after the activity is recreated), or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return cls.cast(getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    /** Adds all fragments to containerId and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) ft.hide(f);
        }
        ft.commitNowAllowingStateLoss();
    }

    /** Shows fragment and hides the other fragments in its container. */
    public void showHideFragment(ISupportFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment show = (Fragment) fragment;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments())
            if (f != show && f.getId() != 0 && f.getId() == show.getId()) ft.hide(f);
        ft.show(show).commitNowAllowingStateLoss();
    }
}
