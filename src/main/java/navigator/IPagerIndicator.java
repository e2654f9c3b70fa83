package navigator;

import java.util.List;

import app.position.PositionInfo;

/**
 * The indicator drawn under the titles; it follows the pager's scroll over the titles' positions.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionInfo> dataList);
}
