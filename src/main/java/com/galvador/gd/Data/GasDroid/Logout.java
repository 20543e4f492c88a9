package com.galvador.gd.Data.GasDroid;

import com.galvador.gd.Data.APIResponse;

/**
 * Answer of /login/logout. Only the APIResponse fields come back.
 */
public class Logout extends APIResponse {
}
