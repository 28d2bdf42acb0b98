package com.telrofen.welcome_sdk.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.FeatureConfig;
import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao;
import com.telrofen.welcome_sdk.data.local.db.dao.FeatureConfigDao;
import com.telrofen.welcome_sdk.data.local.db.dao.TemplateModelDao;

@Database(
        entities = {
                TemplateModel.class,
                FaceInfo.class,
                FeatureConfig.class
        },
        version = 3
)
public abstract class WelcomeDatabase extends RoomDatabase {
    public abstract TemplateModelDao templateModelDao();
    public abstract FeatureConfigDao featureConfigDao();
    public abstract FaceInfoDao faceInfoDao();
}
