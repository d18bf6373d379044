// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase, the type of the
// chart's description and legend. The stand-in draws neither; it only keeps the switch.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
