/*
 * Implemented by fragments that are told each time their page or screen becomes the one shown.
 */
package se.fenvifen.gbg.stafettvarvet.main;

public interface SelectableFragment {
    void onSelected();
}
