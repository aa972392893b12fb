/*
 * Supplies the station fragments for the radio screen's pager. getItem builds a new fragment for
 * each position 0 to 8, in the same order as the activity's tabs, and passes on the floating
 * button given through setFab, so every page shares one button. The page count is the number
 * handed to the constructor.
 */
package lanrito.nebula.musicvisualizer.radio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private int tabcount;
    /**
     * Must be set through setFab before the pager asks for items, since getItem hands this value
     * to each new fragment.
     */
    private FloatingActionButton fab;

    public TabPagerAdapter(FragmentManager fm, int tabcount1) {
        super(fm);
        this.tabcount=tabcount1;
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position maps to exactly one station fragment class; position 2, for example,
        // yields a RockFragment.
        RadioFragment frag = null;

        // Fetch item by position
        switch (position) {
            case 0:
                frag = new AmbientFragment();
                break;
            case 1:
                frag = new HouseFragment();
                break;
            case 2:
                frag = new RockFragment();
                break;
            case 3:
                frag = new TranceFragment();
                break;
            case 4:
                frag = new EightiesFragment();
                break;
            case 5:
                frag = new FunkFragment();
                break;
            case 6:
                frag = new ReggaeFragment();
                break;
            case 7:
                frag = new CountryFragment();
                break;
            case 8:
                frag = new ClassicalFragment();
                break;

        }
        frag.setFab(fab);
        return frag;
    }

    @Override
    public int getCount() {
        return tabcount;
    }
}
