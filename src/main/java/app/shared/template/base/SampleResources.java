package app.shared.template.base;

import com.github.zenlarel.adtemplate.R;

public class SampleResources {
    public static final int sample_video_portrait = R.raw.sample_video_portrait;
}
