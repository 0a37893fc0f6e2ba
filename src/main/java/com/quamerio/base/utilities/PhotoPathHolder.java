/*
 * Process-wide static strings for picture paths, shared by whatever code sets and reads them; each
 * stays null until assigned and lasts only as long as the process.
 */
package com.quamerio.base.utilities;

/** The paths of the picture being picked, taken or uploaded. */
public class PhotoPathHolder {
	public static String resolvedPath;
	public static String selectedPhotoPath;
	public static String photoPath;
	public static String uploadPath;
	public static String uploadImagePath;
	public static String selectedImagePath;
	public static String cameraPath;
	public static String imagePath;
	public static String filePath;
}
