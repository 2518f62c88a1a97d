/*
 * Keeps, in fixed order, the positive-weight entries among three named choices: GDT, KSLM and CSJ.
 */
package com.q71.q71camera.q71_ad_pkg;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class SplashAdsRatio {

    private List<Pair<String, Integer>> mList;

    public SplashAdsRatio() {
        // With the default weights 1, 1, 0 the list holds only GDT=1 and KSLM=1.
        this(1, 1, 0);
    }

    public SplashAdsRatio(int gdt, int kslm, int csj) {
        Pair<String, Integer> gdtPair = new Pair<>("GDT", gdt);
        Pair<String, Integer> kslmPair = new Pair<>("KSLM", kslm);
        Pair<String, Integer> csjPair = new Pair<>("CSJ", csj);
        mList = new ArrayList<>();
        // A weight of zero or less drops that name; if all three are dropped, the list is empty.
        if (gdtPair.second > 0) mList.add(gdtPair);
        if (kslmPair.second > 0) mList.add(kslmPair);
        if (csjPair.second > 0) mList.add(csjPair);
    }

    /**
     * Hands out the stored list directly rather than a copy.
     */
    public List<Pair<String, Integer>> getList() {
        return mList;
    }
}
