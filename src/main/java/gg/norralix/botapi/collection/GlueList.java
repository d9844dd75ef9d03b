package gg.norralix.botapi.collection;

import java.util.ArrayList;

/**
 * A plain array-backed list.
 */
public class GlueList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

}
