// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword:fragmentation): a marker for a fragment's transition
// animations; the stand-in plays none.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
