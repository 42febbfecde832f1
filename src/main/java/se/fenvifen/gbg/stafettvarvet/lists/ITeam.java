/*
 * A team's row data: id, name, start time parts, start group and number, city and group type.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

public interface ITeam
{
    String getId();
    String getTeam();
    String getStartMin();
    String getStartHour();
    String getStartGroup();
    String getStartNo();
    String getAddressCity();
    Team.GroupType getGroupType();
}
