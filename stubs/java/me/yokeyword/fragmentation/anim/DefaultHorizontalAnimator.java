// Stand-in for Fragmentation's DefaultHorizontalAnimator (me.yokeyword:fragmentation): the horizontal slide animator.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
