package com.sylarix.androidframe.framework;

public abstract class PageState{
	/** 页大小，默认10 **/
	private int pageSize = 10;
	/** 页码 **/
	private int pageNumber = 1;

	/**
	 * 获取页大小
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置页大小
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 获取当前页码
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * 设置当前页码
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * 重置PageNo为第一页
	 */
	public void resetPage() {
		this.pageNumber = 1;
	}

	/**
	 * PageNo增页
	 */
	public void nextPage() {
		// The number is not bounded by total; callers have to check hasMore.
		this.pageNumber++;
	}
	/**
	 * total超过已加载条数(pageSize * pageNumber)时返回true
	 */
	public boolean hasMore(int total){
		// Returns true while total exceeds what has been loaded; for example pageSize 10, page 3
		// and total 25 gives false, since all items are already loaded.
		return total > pageSize * pageNumber;
	}
}
