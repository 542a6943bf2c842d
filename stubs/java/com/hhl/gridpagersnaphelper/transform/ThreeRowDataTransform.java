/*
 * Small stand-in for ThreeRowDataTransform (com.hhl.gridpagersnaphelper), not the real library:
 * the registry does not serve it. It orders a list for a horizontal grid of three rows so that each
 * page reads row by row.
 */
package com.hhl.gridpagersnaphelper.transform;

import java.util.ArrayList;
import java.util.List;

public class ThreeRowDataTransform<T> {
    private static final int ROW = 3;

    private final int column;

    public ThreeRowDataTransform(int column) {
        this.column = column;
    }

    /**
     * A horizontal grid fills each column top to bottom, so the item at page slot i shows at row
     * i % 3, column i / 3; it gets the source item that reads at that row and column. For example,
     * with three columns a page of 1..9 becomes 1 4 7 2 5 8 3 6 9. The last page is filled up with
     * nulls.
     */
    public List<T> transform(List<T> dataList) {
        int pageSize = ROW * column;
        int size = (dataList.size() + pageSize - 1) / pageSize * pageSize;
        List<T> destList = new ArrayList<T>();
        for (int i = 0; i < size; i++) {
            int slot = i % pageSize;
            int index = i - slot + slot % ROW * column + slot / ROW;
            destList.add(index < dataList.size() ? dataList.get(index) : null);
        }
        return destList;
    }
}
