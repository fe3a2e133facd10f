/*
 * Abstract root through which PermissionHelper is typed as a PermissionApi.
 */
package com.sylarix.androidframe.permission.api;

public abstract class PermissionBase implements PermissionApi {
}
