/*
 * Picks or captures an image and returns it as a File. Permission prompts and dialogs run first,
 * then the system gallery, camera or crop activity is started with one of three request codes. The
 * host must forward its activity results to onActivityResult, which dispatches on that code. State
 * is shared in object fields: the crop flag and the camera and crop Uris are written before an
 * activity is launched and read when its result arrives, so only one pick, capture or crop flow
 * should run at a time.
 */
package com.galmeto.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.ImagePemissionDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.ext.asToast
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A singleton, so isNeedCrop, takePicTureUri and cropUri are shared by every caller in the
 * process.
 */
object PhotoUtil {
    /**
     * Written by setFilePath just before the camera starts, read back on a REQUESTCODESTORAGE
     * result, and reset to null when a crop result arrives.
     */
    var takePicTureUri: Uri? = null
    /**
     * Written by crop as the crop output target; onActivityResult decodes it on a REQUESTCODELOAD
     * result.
     */
    var cropUri: Uri? = null
    /**
     * Set by the getPhotoLib, getPhotoLibDynamic and requestPermissionCamera(activity, isCropNeed)
     * entry points; checkNeedCrop reads it later, when the gallery or camera result comes back.
     */
    private var isNeedCrop = false

    val REQUESTCODESTORAGE = 501// 拍照时的返回标
    val REQUESTCODECROUP = 502// 选择照片的返回标
    /**
     * Request code of the crop activity started by crop; its result is handled in the
     * REQUESTCODELOAD branch of onActivityResult.
     */
    val REQUESTCODELOAD = 503
    /**
     * Evaluated once, when the object is first initialized, so the timestamp in the name stays
     * fixed for the life of the process.
     */
    val PHOTO_FILE_NAME = "temp_photo" + System.currentTimeMillis().toString() + ".jpg"

    //    获取相册图片
    fun getPhotoLib(activity: FragmentActivity, isCropNeed: Boolean = false, msg: String) {
        isNeedCrop = isCropNeed
        // When storage is not granted, the caller's msg is shown first and the permission request
        // starts only from the dialog's positive button. The granted branch still goes through
        // checkPermission, so the album is always opened from the same callback path.
        if (PermissionChecker.checkSelfPermission(AppCache.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            CommonTipDialog.newInstance("", msg, true, "确定")
                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)
                            checkPermission(activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_STORAGE) {
                                getSystemPhotoAlbum(activity)
                            }
                        }
                    })
                    .show(activity.supportFragmentManager)
        } else {
            checkPermission(activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_STORAGE) {
                getSystemPhotoAlbum(activity)
            }
        }
    }

    /**
     * 获取相册图片-开启存储权限弹框采用动态布局
     * @param isCropNeed 是否需要剪切
     */
    fun getPhotoLibDynamic(activity: FragmentActivity, isCropNeed: Boolean = false) {
        isNeedCrop = isCropNeed
        if (PermissionChecker.checkSelfPermission(AppCache.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            // Same flow as getPhotoLib, except the dialog text comes from the get_pic_storage
            // string resource instead of a caller argument.
            val msg = AppCache.getContext().resources.getString(R.string.get_pic_storage)
            CommonTipDialog.newInstance("", msg, true, "确定")
                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)
                            checkPermission(activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_STORAGE) {
                                getSystemPhotoAlbum(activity)
                            }
                        }
                    })
                    .show(activity.supportFragmentManager)
        } else {
            checkPermission(activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_STORAGE) {
                getSystemPhotoAlbum(activity)
            }
        }
    }

    /**
     * 检测权限，并通过权限校验的进入回调中
     */
    internal fun checkPermission(
            activity: FragmentActivity,
            permissionListsFile: ArrayList<String>,
            permissionType: Int,
            func: () -> Unit
    ) {
        // func runs only from onGranted, so the caller's action never runs after a denial.
        PermissionHelper(activity).request(permissionListsFile.iterator(), object : PermissionCallback() {
            override fun onGranted() {
                func.invoke()
            }

            override fun onDenied(permission: String?, tips: String) {
                super.onDenied(permission, tips)
                // The settings dialog appears only when the denial tips start with this fixed
                // prefix; any other denial shows nothing beyond what super.onDenied does.
                if (tips.startsWith("需要权限，请在「设置」-「系统设置」")) {
                    CommonTipDialog.newInstance("", tips, true, "去授权")
                            .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                    super.onDialogPositiveClick(dialog, any)
                                    gotoPermission(activity)
                                }
                            })
                            .show(activity.supportFragmentManager)
                }
            }
        })

    }

    //    跳转开启权限页面
    internal fun gotoPermission(activity: FragmentActivity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package: Uri built from this app's own package name makes the settings screen open
        // this app's details page.
        intent.data = Uri.fromParts("package", activity.applicationContext.packageName, null)
        activity.startActivity(intent)
    }

    //    请求照相权限  照相需要同时打开相机和文件写入权限
    fun requestPermissionCamera(activity: FragmentActivity, isCropNeed: Boolean = false) {
        isNeedCrop = isCropNeed
        // The camera is launched only when both CAMERA and WRITE_EXTERNAL_STORAGE are already
        // granted. Otherwise ImagePemissionDialog is shown, and nothing in this method starts the
        // camera.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker
                        .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            RxPermissions((activity)).request(Manifest.permission.CAMERA).subscribe {
                if (it) {
                    getSystemCamera(activity)
                }
            }
        } else {
            ImagePemissionDialog().show(activity.supportFragmentManager)
        }
    }

    internal fun getSystemCamera(activity: FragmentActivity) {
        //小于7.0的版本手机直接获取相机，大于7.0需要添加此命令
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
        //申请文件写入权限--用来保存拍照后的图片
        RxPermissions((activity)).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { grant ->
                    if (grant) {
                        //设置保存路径
                        setFilePath(activity)
                        //启动系统相机
                        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // EXTRA_OUTPUT carries the Uri that setFilePath just stored.
                        // onActivityResult reads the same field, so it must not be overwritten
                        // before the camera returns.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePicTureUri)
                        activity.startActivityForResult(cameraIntent, REQUESTCODESTORAGE)
                    } else {
                        Toast.makeText(activity, "开启存储权限", Toast.LENGTH_SHORT).show()
                    }
                }
    }

    //    裁剪方式
    fun crop(uri: Uri, activity: Activity) {
        // The name is formatted from the current time to the second, with a _CROP suffix, and
        // placed in the capture directory by createImageFile.
        val picName = "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}_CROP" + ".jpg"
        // createImageFile returns null only when it caught an exception; crop then returns without
        // starting any activity, and cropUri keeps its old value.
        val file = createImageFile(activity, picName) ?: return
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra("crop", "true")
        // These extras ask the crop activity for a 1:1 aspect ratio and a 500 by 500 JPEG output.
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 500)
        intent.putExtra("outputY", 500)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) // no face detection

        // On Android 11 and later, the output target is a MediaStore Images row pointing at the
        // file path, and a failed insert leaves cropUri null. On earlier versions, a file Uri of
        // the created path is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //适配android11
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            cropUri = try {
                activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
        } else {
            cropUri = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
        }

        // The result arrives in onActivityResult under REQUESTCODELOAD.
        activity.startActivityForResult(intent, REQUESTCODELOAD)
    }

    //    设置保存路径
    internal fun setFilePath(activity: Activity) {
        // Same naming and storage scheme as crop, without the _CROP suffix; the Uri lands in
        // takePicTureUri rather than cropUri.
        val picName = "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}" + ".jpg"
        val file = createImageFile(activity, picName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //适配android11
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DATA, file?.absolutePath)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            takePicTureUri = try {
                activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            takePicTureUri = Uri.fromFile(file)
        }
    }

    /**
     * This overload requests only the camera permission and then defers to
     * getSystemCamera(activity, func). It does not touch isNeedCrop or takePicTureUri; launching
     * anything is left to func.
     */
    fun requestPermissionCamera(activity: FragmentActivity, func: () -> Unit) {
        RxPermissions((activity)).request(Manifest.permission.CAMERA)
                .subscribe { grant ->
                    if (grant) {
                        getSystemCamera(activity, func)
                    }
                }
    }

    /**
     * Runs the same VM policy reset and storage request as the private variant, but invokes func
     * on grant instead of preparing a path and starting the camera.
     */
    fun getSystemCamera(activity: FragmentActivity, func: () -> Unit) {
        //小于7.0的版本手机直接获取相机，大于7.0需要添加此命令
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
        //申请文件写入权限--用来保存拍照后的图片
        RxPermissions((activity)).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { grant ->
                    if (grant) {
                        func.invoke()
                    } else {
                        Toast.makeText(activity, "开启存储权限", Toast.LENGTH_SHORT).show()
                    }
                }
    }

    /**
     * 检查sd卡是否存在
     */
    private fun hasSdcard(): Boolean {
        // True only for the fully mounted state; a read-only mount gives false.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    internal fun getSystemPhotoAlbum(activity: Activity) {
        val cameraIntent = Intent(Intent.ACTION_PICK)
        cameraIntent.type = "image/*"
        activity.startActivityForResult(cameraIntent, REQUESTCODECROUP)
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun getRealFilePath(context: Context, uri: Uri?): String? {
        // Null Uri gives null. A missing scheme or the file scheme returns the Uri path. The
        // content scheme returns the DATA column of the first row of a query. Any other scheme
        // returns null.
        if (null == uri) return null
        val scheme: String? = uri.scheme
        var data: String? = null
        if (scheme == null)
            data = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor: Cursor? = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    // getColumnIndex returns -1 when the provider has no DATA column; data then
                    // stays null.
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close()
            }
        }
        return data
    }

    /**
     * 回调方法
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, context: Context, photoId: String = ""): File? {
        // Any result code other than RESULT_OK, or an unknown request code, ends in null. A
        // gallery result returns null when the Intent or its Uri is absent.
        if (requestCode == REQUESTCODECROUP && resultCode == RESULT_OK) {
            //相册
            if (data != null) {
                val imageUri = data.data
                return if (imageUri != null) {
                    // context must really be an Activity, because checkNeedCrop may start the crop
                    // activity; any other Context fails the cast.
                    checkNeedCrop(context as Activity, imageUri)
                } else null
            }
        } else if (requestCode == REQUESTCODESTORAGE && resultCode == RESULT_OK) {
            //拍照
            return (takePicTureUri ?: data?.data)?.let { checkNeedCrop(context as Activity, it) }
        } else if (requestCode == REQUESTCODELOAD && resultCode == RESULT_OK) {
            //裁剪返回
            takePicTureUri = null
            // Returns null when cropUri is null. Otherwise the cropped image is decoded and
            // re-encoded into the Pic folder under the app's external Pictures directory, named by
            // the current milliseconds.
            return cropUri?.let { uri ->
                val bitmap = getBitmapFromUri(context, uri)
                val saveDir: File = File("${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath}/Pic")
                if (!saveDir.exists()) { //若不存在，创建目录，可以在应用启动的时候创建
                    saveDir.mkdirs()
                }

                // 保存图片的方式1
                val fileName: File = File(saveDir.toString() + "/" + System.currentTimeMillis() + ".jpg")
                val fos = FileOutputStream(fileName.path)
                // The file is returned only when decoding produced a bitmap and JPEG compression
                // at quality 50 succeeded. The stream is closed on both branches.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)) {
                    fos.close()
                    return fileName
                } else fos.close()
                null
            }
        }
        return null
    }

    /**
     * Uri转Bitmap
     * @param uri Uri
     * @return Bitmap
     */
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        //读取uri所在的图片
        try {
            // The non-null assertions sit inside the try, so a null Uri or a missing descriptor
            // ends in the catch and the method returns null instead of throwing.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri!!, "r")
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 检测是否需要裁剪
     */
    private fun checkNeedCrop(context: Activity, imageUri: Uri): File? {
        // With cropping on, the crop activity starts and null is returned at once; the final File
        // arrives later through the REQUESTCODELOAD branch.
        return if (isNeedCrop) {
            crop(imageUri, context)
            null
        } else {
            // Without cropping, the Uri is resolved to a filesystem path. An unresolvable Uri
            // gives an empty string, which shows a toast and returns null.
            val imgFile: String = getRealFilePath(context, imageUri) ?: ""
            if (TextUtils.isEmpty(imgFile)) {
                "无法上传该图片".asToast()
                return null
            }
            File(imgFile)
        }
    }

    /**
     * Only the capture directory under the app's external Pictures directory is created; the
     * returned File names a path there and the file itself is not created.
     */
    fun createImageFile(context: Context, fileName: String): File? {
        return try {
            var imageFile: File? = null
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val destDir = File("${dir?.absoluteFile}${File.separator}capture")
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            imageFile = File(destDir.absolutePath + File.separator + fileName)
            imageFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //    PermissionType
    const val PERMISSION_CAMERA = 0
    /**
     * Passed as permissionType by both album entry points when they call checkPermission.
     */
    const val PERMISSION_STORAGE = 1
}
