package de.pellerio.mst.libs.accelerator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation is use to trace and documentate the getVersion within the
 * program presentation.<br>
 * <br>
 * The getVersion is written this way:<br>
 * <b>major.minor.build</b>: major = all major changes that introduces new
 * functionality and so on<br>
 * minor = all minor changes that introduces bug fixes many in number and so on<br>
 * build = will be the iteration increment that is principally done by the
 * shredder of developement<br>
 * <br>
 * <i>Example: 1.1.3 means that we are at the first program developement, the
 * first iteration of bug fixes after last incremental change and the third
 * iteration within bug fix devlopement</i><br>
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationVersion {
    /**
     * RUNTIME retention makes these values readable through reflection while the program runs.
     * Every element without a default must be given wherever the annotation is used.
     */
    public String developer();
    public String author();
    public String email();
    public String application();
    public String mailinglist() default "developer@lists.example";
    
    // area
    public String building();
    public String room();
    public String group();
    public String phone();
    
    // version
    public int major() default 1;
    /**
     * Leaving out all version elements gives version 1.0.0 with release type ALPHA.
     */
    public int minor() default 0;
    public int build() default 0;
    public String releaseDate() default "1.1.1970";
    public EReleaseType release() default EReleaseType.ALPHA;
}
