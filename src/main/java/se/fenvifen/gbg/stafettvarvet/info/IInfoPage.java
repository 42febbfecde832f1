/*
 * Contract for an info page: a title resource id, an HTML string and an ordinal.
 */
package se.fenvifen.gbg.stafettvarvet.info;

interface IInfoPage {
    int getTitleRes();

    String getHtmlRes();

    int ordinal();
}
