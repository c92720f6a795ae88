/*
 * Pools rendered PDF page bitmaps in two priority queues, used and available, which share one
 * lock. A separate insertion-ordered page list is locked on itself. Pages are marked used, later
 * all moved to available in one step, and an available page can be reused by relabeling it with a
 * new page number. Whenever a page is dropped to meet a size limit from PagePoolConfig, its bitmap
 * is recycled.
 */
package pdf.render;

import android.graphics.RectF;
import android.support.annotation.Nullable;

import lib.pdf.viewer.render.model.CachedPage;
import lib.pdf.viewer.render.util.PagePoolConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class PagePool {
    /**
     * Orders pages by page number, lowest first, so poll removes the smallest page number. Two
     * pages with the same number compare equal whatever their other fields.
     */
    class PageComparator implements Comparator<CachedPage> {

        @Override
        public int compare(CachedPage lhsPage, CachedPage rhsPage) {
            if (lhsPage.getPage() == rhsPage.getPage()) {
                return 0;
            }

            return lhsPage.getPage() > rhsPage.getPage() ? 1 : -1;
        }
    }

    /**
     * Guards both queues. pageList is locked on itself instead, and no method holds both monitors
     * at once.
     */
    public final Object lock = new Object();
    public final PageComparator comparator = new PageComparator();

    /**
     * POOL_SIZE is only the initial capacity here; trimPageList enforces it as the combined limit
     * of both queues.
     */
    public final PriorityQueue<CachedPage> usedPages = new PriorityQueue<>(PagePoolConfig.Limits.POOL_SIZE, comparator);
    public final PriorityQueue<CachedPage> availablePages = new PriorityQueue<>(PagePoolConfig.Limits.POOL_SIZE, comparator);
    public final List<CachedPage> pageList = new ArrayList<>();

    /**
     * Scans linearly with equals, because the comparator sees only page numbers. It returns the
     * first match in iteration order, which is not sorted order, or null when nothing matches.
     */
    @Nullable
    public static CachedPage findEqual(PriorityQueue<CachedPage> queue, CachedPage page) {
        for (CachedPage current : queue) {
            if (current.equals(page)) {
                return current;
            }
        }
        return null;
    }

    public List<CachedPage> getAllPages() {
        synchronized (lock) {
            List<CachedPage> pages = new ArrayList<>(availablePages);
            pages.addAll(usedPages);
            return pages;
        }
    }

    /**
     * Trims first, so for a positive POOL_SIZE the total after this add is at most POOL_SIZE.
     */
    public void addUsedPage(CachedPage cachedPage) {
        synchronized (lock) {
            trimPageList();
            usedPages.offer(cachedPage);
        }
    }

    /**
     * Checks pageList, not the queues, for an entry equal to a probe page that has a null bitmap
     * and its flag set to true.
     */
    public boolean containsPage(int page, int pageWidth, float offsetX, float offsetY, RectF renderBounds) {
        CachedPage cachedPage = new CachedPage(page, pageWidth, null, offsetX, offsetY, renderBounds, true, 0);
        synchronized (pageList) {
            for (CachedPage c : pageList) {
                if (c.equals(cachedPage)) return true;
            }
        }

        return false;
    }

    /**
     * An equal available page is removed, relabeled to newPage and moved to used, and the method
     * returns true. Otherwise nothing moves, and the result only says whether an equal page is
     * already in use.
     */
    public boolean reusePage(int page, int pageWidth, float offsetX, float offsetY, RectF renderBounds, int newPage) {
        CachedPage cacheOrder = new CachedPage(page, pageWidth, null, offsetX, offsetY, renderBounds, false, 0);
        synchronized (lock) {
            CachedPage cachedPage = findEqual(availablePages, cacheOrder);
            if (cachedPage != null) {
                availablePages.remove(cachedPage);
                cachedPage.setPage(newPage);
                usedPages.offer(cachedPage);
                return true;
            } else {
                cachedPage = findEqual(usedPages, cacheOrder);
                return cachedPage != null;
            }
        }
    }

    public List<CachedPage> getPageList() {
        synchronized (pageList) {
            return pageList;
        }
    }

    /**
     * Evicts in insertion order. If PAGE_LIST_SIZE were 3 and the list were full, adding a fourth
     * entry would remove and recycle the first one added.
     */
    public void addToPageList(CachedPage cachedPage) {
        synchronized (pageList) {
            if (pageList.size() >= PagePoolConfig.Limits.PAGE_LIST_SIZE) {
                CachedPage oldest = pageList.remove(0);
                oldest.getBitmap().recycle();
            }
            pageList.add(cachedPage);
        }
    }

    /**
     * Recycles available pages, lowest page number first, until the total is below POOL_SIZE, and
     * drops used pages only if that is not enough. With a limit of 4, three used pages and one
     * available, only the available page goes. With four used and none available, the
     * lowest-numbered used page goes.
     */
    public final void trimPageList() {
        synchronized (lock) {
            while (usedPages.size() + availablePages.size() >= PagePoolConfig.Limits.POOL_SIZE) {
                if (!availablePages.isEmpty()) {
                    availablePages.poll().getBitmap().recycle();
                }
                else {
                    break;
                }
            }

            while (usedPages.size() + availablePages.size() >= PagePoolConfig.Limits.POOL_SIZE) {
                if (!usedPages.isEmpty()) {
                    usedPages.poll().getBitmap().recycle();
                }
                else {
                    break;
                }
            }
        }
    }

    /**
     * Makes every used page a candidate for reusePage, and for recycling by trimPageList ahead of
     * pages used later.
     */
    public void moveUsedToAvailable() {
        synchronized (lock) {
            availablePages.addAll(usedPages);
            usedPages.clear();
        }
    }

    /**
     * Clears the queues under lock, then the page list under its own monitor. These are two
     * separate steps, so other threads can run between them.
     */
    public void recycleAll() {
        synchronized (lock) {
            for (CachedPage cachedPage : availablePages) {
                cachedPage.getBitmap().recycle();
            }
            availablePages.clear();

            for (CachedPage cachedPage : usedPages) {
                cachedPage.getBitmap().recycle();
            }
            usedPages.clear();
        }

        synchronized (pageList) {
            for (CachedPage cachedPage : pageList) {
                cachedPage.getBitmap().recycle();
            }
            pageList.clear();
        }
    }
}
