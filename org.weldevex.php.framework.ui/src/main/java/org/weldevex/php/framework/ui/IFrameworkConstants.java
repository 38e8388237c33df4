/*
 * Shared constants: the preference page id, the icon folder inside the bundle, and pairs of an
 * image-registry key and an icon path that FrameworkUiPlugin registers together.
 */
package org.weldevex.php.framework.ui;

public interface IFrameworkConstants {

	String ZF_PREFERENCE_PAGE = "org.weldevex.php.framework.ui.preferences.ZendFrameworkPreferencePage"; //$NON-NLS-1$

	/**
	 * This value is concatenated directly in front of every *_PATH value, so it needs the trailing
	 * slash.
	 */
	public static final String ICON_PATH = "icons/full/"; //$NON-NLS-1$
	/*
	 * Icons
	 */
	public static final String IMG_ZF_OBJ_PATH = "obj16/zf_obj.gif"; //$NON-NLS-1$
	public static final String IMG_ZF_OBJ = "ZF"; //$NON-NLS-1$

	public static final String IMG_CLOSE_OBJ_PATH = "obj16/remove_console.gif"; //$NON-NLS-1$
	public static final String IMG_CLOSE_OBJ = "CLOSE"; //$NON-NLS-1$

	public static final String IMG_RESOURCE_OBJ_PATH = "obj16/framework_project.gif"; //$NON-NLS-1$
	public static final String IMG_RESOURCE_OBJ = "RESOURCE"; //$NON-NLS-1$

	public static final String IMG_ACTION_PATH = "obj16/imported_folder.gif"; //$NON-NLS-1$
	public static final String IMG_ACTION_OBJ = "ACTION"; //$NON-NLS-1$

}
