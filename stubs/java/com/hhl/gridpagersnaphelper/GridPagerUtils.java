/*
 * Small stand-in for GridPagerUtils (com.hhl.gridpagersnaphelper), not the real library: the
 * registry does not serve it.
 */
package com.hhl.gridpagersnaphelper;

import com.hhl.gridpagersnaphelper.transform.ThreeRowDataTransform;

import java.util.List;

public class GridPagerUtils {

    /** Returns a new list in the transform's order; the given list is left as it is. */
    public static <T> List<T> transformAndFillEmptyData(ThreeRowDataTransform<T> transform, List<T> dataList) {
        return transform.transform(dataList);
    }
}
