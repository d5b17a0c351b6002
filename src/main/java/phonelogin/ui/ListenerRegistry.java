/*
 * Holds one static, raw-typed list that all code shares through the class; the class itself is
 * abstract.
 */
package phonelogin.ui;

import java.util.ArrayList;

public abstract class ListenerRegistry {
    public static final ArrayList listeners = new ArrayList();
}
