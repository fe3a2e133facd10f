// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLVideoFilterListener): a hook on each preview frame drawn.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoFilterListener {
}
