package com.sydevo.android.prism.network.model;

/**
 * The server's answer to role data: only its outcome.
 */
public class RoleResult extends ResultBase {
}
