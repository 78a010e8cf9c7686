/*
 * Turns a content or document Uri into a filesystem path. Document URIs from the external-storage,
 * downloads and media providers are mapped either straight to a path or to a MediaStore query with
 * an _id selection. Any other Uri is used as is. A content Uri is resolved by reading the _data
 * column of the first row, and a file Uri gives its path directly. The result is null when nothing
 * matches.
 */
package com.aldavik.bookpptdownloadpro.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class PathUtil
{

    /**
     * Method for return file path of Gallery image/ Document / Video / Audio
     *
     * @return path of the selected image file from gallery
     */


    public static String getPath( final Context context, final Uri uri ) throws URISyntaxException{
        // DocumentProvider
        int sdk = Build.VERSION.SDK_INT;
        Uri contentUri = null;
        String selection = null;
        String[ ] selectionArgs = null;
        // DocumentsContract exists only from API 19, hence the KitKat check before isDocumentUri
        // is called.
        if ( sdk >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri( context.getApplicationContext( ), uri ) ){
            if ( isExternalStorageDocument( uri ) ){
                final String docId = DocumentsContract.getDocumentId( uri );
                final String[ ] split = docId.split( ":" );
                // Only the primary volume is mapped; for example, "primary:Download/a.pdf" gives
                // the external storage directory plus "/Download/a.pdf". Other volumes fall
                // through, and the original Uri is queried instead.
                if ( "primary".equalsIgnoreCase( split[ 0 ] ) ){
                    return Environment.getExternalStorageDirectory( ) + "/" + split[ 1 ];
                }
            }
            else if ( isDownloadsDocument( uri ) ){
                final String id = DocumentsContract.getDocumentId( uri );
                try{
                    contentUri = ContentUris.withAppendedId( Uri.parse( "content://downloads/public_downloads" ), Long.valueOf( id ) );
                }
                catch ( NumberFormatException e ){
                    if ( id.startsWith( "raw:" ) ){
                        return id.substring( 4 );
                    }
                }
            }
            else if ( isMediaDocument( uri ) ){
                final String docId = DocumentsContract.getDocumentId( uri );
                // A document id such as "image:42" picks the image collection and selects the row
                // whose _id is "42".
                final String[ ] split = docId.split( ":" );
                final String type = split[ 0 ];
                if ( "image".equals( type ) ){
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if ( "video".equals( type ) ){
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if ( "audio".equals( type ) ){
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                else{
                    contentUri = MediaStore.Files.getContentUri( "external" );
                }
                selection = "_id=?";
                selectionArgs = new String[ ]{ split[ 1 ] };
            }
        }
        if ( contentUri == null ){
            contentUri = uri;
        }

        if ( "content".equalsIgnoreCase( contentUri.getScheme( ) ) ){
            String[ ] proj = { MediaStore.Images.Media.DATA };

            // Try-with-resources closes the cursor. Any exception, including a null cursor or a
            // missing _data column, is swallowed, and the method returns null.
            try( Cursor cursor = context.getContentResolver( ).query( contentUri, proj, selection, selectionArgs, null ) ){
                int column_index = cursor.getColumnIndexOrThrow( MediaStore.Images.Media.DATA );
                if ( cursor.moveToFirst( ) ){
                    return cursor.getString( column_index );
                }
            }catch(Exception e){
            }
        }
        else if ( "file".equalsIgnoreCase( contentUri.getScheme( ) ) ){
            return contentUri.getPath( );
        }

        return null;
    }

    /**
     * The three provider checks compare only the Uri authority, and a null authority gives false.
     */
    public static boolean isExternalStorageDocument( Uri uri ){
        return "com.android.externalstorage.documents".equals( uri.getAuthority( ) );
    }

    public static boolean isDownloadsDocument( Uri uri ){
        return "com.android.providers.downloads.documents".equals( uri.getAuthority( ) );
    }

    public static boolean isMediaDocument( Uri uri ){
        return "com.android.providers.media.documents".equals( uri.getAuthority( ) );
    }




}
