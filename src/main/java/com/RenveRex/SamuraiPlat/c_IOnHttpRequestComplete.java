package com.RenveRex.SamuraiPlat;

/**
 * The callback that bb_asyncevent invokes on the game thread once for each finished request.
 */
interface c_IOnHttpRequestComplete{
    void p_OnHttpRequestComplete(c_HttpRequest t_req);
}
