// Stand-in for StickyDecoration (com.gavin.com.library, not served here): GroupListener, names the group of each list position.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
