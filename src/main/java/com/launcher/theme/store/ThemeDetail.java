package com.launcher.theme.store;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetail {
    public List<Object> pictures = new ArrayList<>();
}
