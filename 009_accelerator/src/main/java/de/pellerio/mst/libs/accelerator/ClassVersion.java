package de.pellerio.mst.libs.accelerator;

/**
 * This annotation is create to mark every class with its author. Every class 
 * which is written by one person has to be marked by this annotation. Additional 
 * a package is marked by this annotation to identify the context of packaging. 
 * <dl><dt>Supported properties:
 * <dd> <ul><li><code> author	 	 </code> Fill in the developer.</li>
 * 			<li><code> email 		 </code> Fill in the developers e-mail-</li>
 * 			<li><code> major  		 </code> The variable major.     (default 1) is set by this value.</li>
 * 			<li><code> minor  		 </code> The variable minor.     (default 0) is set by this value.</li>
 * 			<li><code> release 		 </code> If this value is set then it is shown as number in the variable revision. (default ALPHA)</li>
 * </ul></dl>
 */
public @interface ClassVersion 
{
	public abstract String author();
	public abstract String email();
	public abstract int major() default 1;
	public abstract int minor() default 0;
	public abstract EReleaseType release() default EReleaseType.ALPHA;
}
