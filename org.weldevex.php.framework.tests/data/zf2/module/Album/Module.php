<?php
namespace Album;

class Module
{
}
