/*
 * Sorts the tabs of a TabList by ascending id using a recursive quicksort. Each exchange is issued
 * as two moveTab calls on the selector's non-incognito model. Ids are re-read from the list at
 * every step, so the list has to reflect those moves as they happen.
 */
package com.fennenex.browser.utils;

import java.util.Arrays;

import org.chromium.chrome.browser.tabmodel.TabList;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;

public class QuickSortTabs {
    private int length;
    private int[] array;
    private TabList list;
    private TabModelSelector selector;

    public void sort(int[] inputArr) {

        if (inputArr == null || inputArr.length == 0) {
            return;
        }
        this.array = inputArr;
        length = inputArr.length;
        Arrays.sort(inputArr);
    }

    public void sort(TabList list, TabModelSelector selector) {

        // An empty list returns before any field is written, so length, list and selector keep the
        // values from any earlier call.
        if (list.getCount() == 0) {
            return;
        }
        this.list = list;
        this.selector = selector;
        length = list.getCount();
        quickSort(0, length - 1);
    }

    private void quickSort(int lowerIndex, int higherIndex) {

        int i = lowerIndex;
        int j = higherIndex;
        // calculate pivot number, taking pivot as middle index number
        int pivot = list.getTabAt(lowerIndex + (higherIndex - lowerIndex) / 2).getId();
        // Divide into two arrays
        while (i <= j) {
			/**
			 * In each iteration, we will identify a number from left side which
			 * is greater then the pivot value, and also we will identify a number
			 * from right side which is less then the pivot value. Once the search
			 * is done, then we exchange both numbers.
			 */
            while (list.getTabAt(i).getId() < pivot) {
                i++;
            }
            while (list.getTabAt(j).getId() > pivot) {
                j--;
            }
            // Ids equal to the pivot are also exchanged, and both indexes then advance past them,
            // so the loop ends once i passes j. Each side recurses only while it still spans two
            // or more positions.
            if (i <= j) {
                exchangeNumbers(i, j);
                //move index to next position on both sides
                i++;
                j--;
            }
        }
        // call quickSort() method recursively
        if (lowerIndex < j)
            quickSort(lowerIndex, j);
        if (i < higherIndex)
            quickSort(i, higherIndex);
    }

    private void exchangeNumbers(int i, int j) {

        int idI = list.getTabAt(i).getId();
        int idJ = list.getTabAt(j).getId();

        // Both ids are read before either move, so the second move still targets the tab that was
        // originally at index j.
        selector.getModel(false).moveTab(idI, j);
        selector.getModel(false).moveTab(idJ, i);
    }
}
