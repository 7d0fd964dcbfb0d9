-- The app's own tables (the SQL Server database behind the web service's *_sql methods) and their first data.

create table vo_hns_user_table (
    name varchar(100),
    user_id varchar(50) primary key,
    password varchar(50),
    Dist_code varchar(10),
    Block_code varchar(10),
    Cluster_code varchar(10),
    Active int,
    utype int,
    created_date datetime,
    District varchar(100),
    Block varchar(100),
    Cluster varchar(100)
);

-- a form may leave a figure empty, so figures are text
create table vo_hns_table (
    dist_code varchar(10),
    block_code varchar(10),
    month int,
    year int,
    cluster_id varchar(10),
    vo_id varchar(10),
    tot_member varchar(10),
    tot_kitchen_garden varchar(10),
    preg_tar varchar(10),
    preg_achieve varchar(10),
    delevery_tar varchar(10),
    delevery_achieve varchar(10),
    lact_tar varchar(10),
    lact_achieve varchar(10),
    annaprasan_organized varchar(10),
    children_participate_tar varchar(10),
    children_participate_achieve varchar(10),
    anganbari_attend varchar(10),
    aasha_attend varchar(10),
    campaign varchar(10),
    video_code varchar(10),
    entry_date datetime,
    user_id varchar(50),
    Camp_Sub_ID varchar(10),
    Tot_participate_video varchar(10),
    primary key (vo_id, month, year)
);

create table version_table (
    ver varchar(20),
    msg varchar(200)
);

create table vo_hns_version (
    ver varchar(20),
    release_date datetime
);

create table hns_show_video_table (
    video_code varchar(10),
    video_name varchar(100)
);

create table camp_subject (
    sub_id int,
    Campaign_Subject varchar(100)
);

insert into version_table values ('ver 1.6', 'A new version of the app is out: please install it.');
insert into vo_hns_version values ('ver 1.5', '2017-10-01'), ('ver 1.6', '2018-01-15');

-- the admin who activates new users
insert into vo_hns_user_table (name, user_id, password, Dist_code, Block_code, Cluster_code, Active, utype, created_date, District, Block, Cluster)
values ('Admin', 'admin', 'admin123', '0', '0', '0', 1, 5, GETDATE(), '', '', '');

insert into hns_show_video_table values ('V1', 'Hand washing'), ('V2', 'Safe drinking water');
insert into camp_subject values (1, 'Breast feeding'), (2, 'Toilet use');
