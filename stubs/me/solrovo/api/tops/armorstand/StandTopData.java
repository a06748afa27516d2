// Stand-in for AkyloffAPI's entry of an armor-stand top: what one stand shows.
package me.solrovo.api.tops.armorstand;

public interface StandTopData {

    Top getTop();

    int getPosition();

    String getPlayer();

    String getTopString();
}
