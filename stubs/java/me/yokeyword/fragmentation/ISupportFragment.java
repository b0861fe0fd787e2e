// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentation): marks fragments a SupportActivity can load.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
